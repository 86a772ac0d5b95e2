// Stand-in for NeoForge's StacksResourceHandler: a handler over a list of stacks, journaled per transaction.
package net.neoforged.neoforge.transfer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.neoforged.neoforge.transfer.resource.Resource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public abstract class StacksResourceHandler<S, R extends Resource> extends SnapshotJournal<List<S>> implements ResourceHandler<R> {
	protected final NonNullList<S> stacks;

	protected StacksResourceHandler(int size, S empty) { stacks = NonNullList.withSize(size, empty); }

	protected abstract R getResourceFrom(S stack);

	protected abstract int getAmountFrom(S stack);

	protected abstract S getStackFrom(R resource, int amount);

	protected abstract S copyOf(S stack);

	protected abstract int getCapacity(int index, R resource);

	protected void onContentsChanged(int index, S previousContents) { }

	public void set(int index, R resource, int amount) {
		S previous = stacks.get(index);
		stacks.set(index, getStackFrom(resource, amount));
		onContentsChanged(index, previous);
	}

	@Override public int size() { return stacks.size(); }
	@Override public R getResource(int index) { return getResourceFrom(stacks.get(index)); }
	@Override public long getAmountAsLong(int index) { return getAmountFrom(stacks.get(index)); }
	@Override public long getCapacityAsLong(int index, R resource) { return getCapacity(index, resource); }
	@Override public boolean isValid(int index, R resource) { return true; }

	/**
	 * An empty resource or a negative amount just gives 0 here, where NeoForge's handler throws
	 * for them.
	 */
	@Override public int insert(int index, R resource, int amount, TransactionContext transaction) {
		if (resource.isEmpty() || amount <= 0 || !isValid(index, resource))
			return 0;
		R there = getResource(index);
		if (!there.isEmpty() && !there.equals(resource))
			return 0;
		int have = getAmountFrom(stacks.get(index));
		int moved = Math.min(amount, getCapacity(index, resource) - have);
		if (moved <= 0)
			return 0;
		updateSnapshots(transaction);
		stacks.set(index, getStackFrom(resource, have + moved));
		return moved;
	}

	@Override public int extract(int index, R resource, int amount, TransactionContext transaction) {
		if (resource.isEmpty() || amount <= 0 || !getResource(index).equals(resource))
			return 0;
		int have = getAmountFrom(stacks.get(index));
		int moved = Math.min(amount, have);
		if (moved <= 0)
			return 0;
		updateSnapshots(transaction);
		stacks.set(index, getStackFrom(resource, have - moved));
		return moved;
	}

	@Override protected List<S> createSnapshot() {
		List<S> copy = new ArrayList<>();
		stacks.forEach(s -> copy.add(copyOf(s)));
		return copy;
	}

	@Override protected void revertToSnapshot(List<S> snapshot) {
		for (int i = 0; i < snapshot.size(); i++)
			stacks.set(i, snapshot.get(i));
	}

	@Override protected void onRootCommit(List<S> original) {
		for (int i = 0; i < original.size(); i++)
			if (!getResourceFrom(original.get(i)).equals(getResource(i)) || getAmountFrom(original.get(i)) != getAmountAsLong(i))
				onContentsChanged(i, original.get(i));
	}
}
