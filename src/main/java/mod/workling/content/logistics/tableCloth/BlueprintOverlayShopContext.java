/*
 * Record carrying a checkout flag, a stock level and a purchase count together.
 */
package mod.workling.content.logistics.tableCloth;

public record BlueprintOverlayShopContext(boolean checkout, int stockLevel, int purchases) {
}
