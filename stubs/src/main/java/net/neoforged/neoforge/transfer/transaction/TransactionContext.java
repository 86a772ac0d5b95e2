// Stand-in for NeoForge's TransactionContext: an open transaction that changes can join.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {
	int depth();

	void addCloseCallback(Transaction.CloseCallback callback);
}
