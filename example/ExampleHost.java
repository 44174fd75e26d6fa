// Example host: loads Resources Plus through the stand-in loader and plays one short session in a stand-in world.
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;

public final class ExampleHost {
    private ExampleHost() {
    }

    public static void main(String[] args) {
        // Mods load first so that the registry lookups in place() find the resources_plus items.
        ModLoader.load();
        Level level = new Level(false);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.join(level);
        ServerPlayer player = minecraft.serverPlayer;

        // Stone with coal and diamond ores under the place where the collector goes.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = 56; y <= 63; y++) {
                    // Coal is tested first, so it wins where both rules hold. At (0, 63, 0), 63 %
                    // 7 == 0 gives coal; at (2, 62, 2), 4 + 62 = 66 is a multiple of 11 and gives
                    // diamond.
                    Block block = (x + y + z) % 7 == 0 ? Blocks.COAL_ORE : (x * z + y) % 11 == 0 ? Blocks.DIAMOND_ORE : Blocks.STONE;
                    level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }

        // Each machine placed with its own item, facing east: the first use arms the preview, the second places.
        BlockPos collector = new BlockPos(0, 64, 0);
        // The line runs along x: hopper at -1, collector at 0, belt at 1 and hub at 2, all at
        // height 64.
        BlockPos hopper = collector.relative(Direction.WEST);
        BlockPos belt = collector.relative(Direction.EAST);
        BlockPos hub = belt.relative(Direction.EAST);
        place(player, "ranch_controller", collector);
        place(player, "feed_hopper", hopper);
        place(player, "conveyor_belt", belt);
        place(player, "resource_hub", hub);
        ((Container) level.getBlockEntity(hopper)).setItem(0, new ItemStack(Items.COAL, 16));

        // A right click on the collector opens its control panel; ON is the first button.
        minecraft.useItemOn(collector, Direction.UP);
        // Index 0 holds only while the panel adds ON before any other widget.
        Button on = minecraft.screen.children().get(0);
        // One pixel inside the corner, so the click lands within the button's bounds.
        minecraft.mouseClick(on.getX() + 1, on.getY() + 1, GLFW.GLFW_MOUSE_BUTTON_LEFT);

        // 1200 ticks is one minute of game time at 20 ticks per second.
        for (int tick = 0; tick < 1200; tick++) {
            level.tick();
        }

        Container store = (Container) level.getBlockEntity(hub);
        List<String> stored = new ArrayList<>();
        for (int slot = 0; slot < store.getContainerSize(); slot++) {
            if (!store.getItem(slot).isEmpty()) {
                stored.add(store.getItem(slot).toString());
            }
        }
        System.out.println("Resource hub holds: " + (stored.isEmpty() ? "nothing" : String.join(", ", stored)));
    }

    private static void place(ServerPlayer player, String id, BlockPos pos) {
        // Overwrites whatever is in the selected hotbar slot.
        player.getInventory().setItem(player.getInventory().selected, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("resources_plus", id))));
        player.setYRot(-90.0F);
        // Clicking the top face of the block below puts the machine at pos itself.
        player.useItemOn(pos.below(), Direction.UP);
        player.useItemOn(pos.below(), Direction.UP);
    }
}
