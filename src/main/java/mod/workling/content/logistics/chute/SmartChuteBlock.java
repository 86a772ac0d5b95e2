// Plain stand-in for the larger mod's chutes, named by the gametests.
package mod.workling.content.logistics.chute;

/** A chute that decides which items it lets through. */
public class SmartChuteBlock extends AbstractChuteBlock {

    public SmartChuteBlock(Properties properties) {
        super(properties);
    }
}
