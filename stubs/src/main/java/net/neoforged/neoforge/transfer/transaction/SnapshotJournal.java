// Stand-in for NeoForge's SnapshotJournal: saves state before a transaction changes it and restores it on rollback.
package net.neoforged.neoforge.transfer.transaction;

import java.util.HashMap;
import java.util.Map;

public abstract class SnapshotJournal<T> {
	private final Map<Integer, T> snapshots = new HashMap<>();

	protected abstract T createSnapshot();

	protected abstract void revertToSnapshot(T snapshot);

	protected void onRootCommit(T originalState) { }

	public void updateSnapshots(TransactionContext transaction) {
		int depth = transaction.depth();
		if (snapshots.containsKey(depth))
			return;
		snapshots.put(depth, createSnapshot());
		transaction.addCloseCallback((t, committed) -> {
			T snapshot = snapshots.remove(depth);
			if (!committed)
				revertToSnapshot(snapshot);
			else if (t.parent() == null)
				onRootCommit(snapshot);
			else if (!snapshots.containsKey(depth - 1)) {
				snapshots.put(depth - 1, snapshot);
				// Passes a committed snapshot up only one level, where NeoForge's journal carries
				// it on to every enclosing transaction.
				t.parent().addCloseCallback((p, c) -> {
					T outer = snapshots.remove(depth - 1);
					if (!c)
						revertToSnapshot(outer);
					else if (p.parent() == null)
						onRootCommit(outer);
				});
			}
		});
	}
}
