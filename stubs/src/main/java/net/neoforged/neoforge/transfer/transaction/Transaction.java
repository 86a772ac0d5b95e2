// Stand-in for NeoForge's Transaction: changes that are kept on commit and rolled back on close without commit.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
	private static final ThreadLocal<Transaction> CURRENT = new ThreadLocal<>();
	private final Transaction parent;
	private final int depth;
	private final List<CloseCallback> callbacks = new ArrayList<>();
	private boolean closed;

	private Transaction(Transaction parent) {
		this.parent = parent;
		this.depth = parent == null ? 0 : parent.depth + 1;
	}

	public static Transaction openRoot() {
		if (CURRENT.get() != null)
			throw new IllegalStateException("A root transaction is already open");
		return open(null);
	}

	public static Transaction open(TransactionContext parent) {
		if (CURRENT.get() != parent)
			throw new IllegalStateException("Transactions must be nested in the innermost open one");
		Transaction t = new Transaction((Transaction) parent);
		CURRENT.set(t);
		return t;
	}

	@Override public int depth() { return depth; }
	public Transaction parent() { return parent; }
	@Override public void addCloseCallback(CloseCallback callback) { callbacks.add(callback); }
	public void commit() { finish(true); }

	@Override public void close() {
		if (!closed)
			finish(false);
	}

	/**
	 * Finishes even while a nested transaction is still open, and callbacks can still be added
	 * afterwards; NeoForge throws in both cases.
	 */
	private void finish(boolean committed) {
		if (closed)
			throw new IllegalStateException("Transaction already closed");
		closed = true;
		CURRENT.set(parent);
		for (int i = callbacks.size() - 1; i >= 0; i--)
			callbacks.get(i).onClose(this, committed);
	}

	@FunctionalInterface
	public interface CloseCallback { void onClose(Transaction transaction, boolean committed); }
}
