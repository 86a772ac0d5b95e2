// Stand-in for NeoForge's CreativeTabsScreenPage: one page of creative tabs, six columns on top, then six below.
package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;

public class CreativeTabsScreenPage {
	private final List<CreativeModeTab> tabs;

	public CreativeTabsScreenPage(List<CreativeModeTab> tabs) { this.tabs = List.copyOf(tabs); }
	public List<CreativeModeTab> getVisibleTabs() { return tabs; }

	public boolean isTop(CreativeModeTab tab) {
		int i = tabs.indexOf(tab);
		return i >= 0 && i < 6;
	}

	public int getColumn(CreativeModeTab tab) {
		int i = tabs.indexOf(tab);
		return i < 0 ? -1 : i % 6;
	}
}
