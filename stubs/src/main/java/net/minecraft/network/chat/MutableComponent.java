// Stand-in for Minecraft's MutableComponent: text with a colour, siblings and translation arguments.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String literal;
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Integer color;

	MutableComponent(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	public String getKey() { return key; }
	public Object[] getArgs() { return args; }
	public Integer getColor() { return color; }

	public MutableComponent withStyle(ChatFormatting format) {
		// A non-colour format replaces the colour with whatever getColor returns, where Minecraft
		// keeps the colour and adds the format to the style.
		color = format.getColor();
		return this;
	}

	public MutableComponent withColor(int rgb) {
		color = rgb;
		return this;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override public String getString() {
		StringBuilder out = new StringBuilder();
		if (literal != null)
			out.append(literal);
		else {
			Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
			String pattern = Language.getInstance().getOrDefault(key);
			try {
				out.append(String.format(pattern, shown));
			} catch (java.util.IllegalFormatException e) { out.append(pattern); }
		}
		siblings.forEach(s -> out.append(s.getString()));
		return out.toString();
	}

	@Override public MutableComponent copy() {
		MutableComponent out = new MutableComponent(literal, key, args);
		out.siblings.addAll(siblings);
		out.color = color;
		return out;
	}

	@Override public String toString() { return getString(); }
}
