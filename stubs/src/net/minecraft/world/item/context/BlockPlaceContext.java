// Stand-in for Minecraft's BlockPlaceContext: a block goes into the clicked block if that is air, else beside its face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context);
        this.placePos = context.getLevel().getBlockState(context.getClickedPos()).isAir()
                ? context.getClickedPos()
                : context.getClickedPos().relative(context.getClickedFace());
    }

    @Override
    public BlockPos getClickedPos() {
        return placePos;
    }

    public boolean canPlace() {
        // Only air is replaceable here, unlike Minecraft.
        return getLevel().getBlockState(placePos).isAir();
    }
}
