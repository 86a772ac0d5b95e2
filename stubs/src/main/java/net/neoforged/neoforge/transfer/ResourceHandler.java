// Stand-in for NeoForge's ResourceHandler: indexed storage that inserts and extracts within transactions.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.resource.Resource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public interface ResourceHandler<T extends Resource> {
	int size();

	T getResource(int index);

	long getAmountAsLong(int index);

	long getCapacityAsLong(int index, T resource);

	boolean isValid(int index, T resource);

	int insert(int index, T resource, int amount, TransactionContext transaction);

	int extract(int index, T resource, int amount, TransactionContext transaction);

	default int getAmountAsInt(int index) { return (int) Math.min(Integer.MAX_VALUE, getAmountAsLong(index)); }
	default int getCapacityAsInt(int index, T resource) { return (int) Math.min(Integer.MAX_VALUE, getCapacityAsLong(index, resource)); }

	/**
	 * NeoForge's ResourceHandler also has an index-free extract beside this index-free insert;
	 * this stub has only the insert.
	 */
	default int insert(T resource, int amount, TransactionContext transaction) {
		int done = 0;
		for (int i = 0; i < size() && done < amount; i++)
			done += insert(i, resource, amount - done, transaction);
		return done;
	}
}
