/*
 * Draws an in-game guidebook as a fixed run of pages over a dimmed screen, with previous and next
 * buttons to page through it. buildPages fills the page list once per screen instance, and each
 * entry is one of three record kinds under a sealed interface. render picks a drawing method by
 * that kind. pageIndex is the only state that changes: the button callbacks clamp it, and
 * updateButtons keeps each button's active flag in step with it. Every position is worked out each
 * frame from the centred book origin, and part pages lay out a recipe's first nine ingredients as
 * a 3x3 slot grid with its result beside it.
 */
package com.oracle.resourcesplus.screen;

import com.oracle.resourcesplus.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Not a pause screen, so the game keeps ticking while the book is open; the page position lives in
 * the instance, so reopening starts again at page one.
 */
public class FieldworksGuidebookScreen extends Screen {
    /**
     * Book panel size in GUI pixels. init and render centre the book on the screen from these, and
     * the button, counter and wrap offsets below are all relative to this box.
     */
    private static final int BOOK_WIDTH = 280;
    private static final int BOOK_HEIGHT = 210;
    /**
     * All colours are ARGB with a full alpha byte, so text and fills draw opaque.
     */
    private static final int COLOR_INK = 0xFF2B1A0E;
    private static final int COLOR_GREEN = 0xFF2E7D32;
    private static final int COLOR_SLOT_BORDER = 0xFF8B5A2B;
    private static final int COLOR_SLOT_BG = 0xFF2A211B;

    /**
     * Built in a field initializer, so the list exists before the constructor body runs and before
     * init places the buttons that read its size. List order is reading order.
     */
    private final List<GuidePage> pages = buildPages();
    /**
     * Starts at 0 and is kept within [0, pages.size() - 1] by the clamps in the button callbacks,
     * which lets render index the list without a bounds check.
     */
    private int pageIndex;

    /**
     * Null until init runs, which is why updateButtons checks both before touching them.
     */
    private Button previousButton;
    private Button nextButton;

    public FieldworksGuidebookScreen() {
        super(Component.translatable("screen.resources_plus.guidebook"));
    }

    /**
     * Returns thirteen pages: one text page, one single-part page, another text page, five
     * two-part pages, then five text pages. With that count the footer reads "1 / 13" to "13 /
     * 13". Text pages carry three translated paragraphs and a requirement list. Part pages pair
     * the item's icon, its own description name, a translated blurb and the recipe looked up for
     * that item.
     */
    private static List<GuidePage> buildPages() {
        List<GuidePage> guidePages = new ArrayList<>();

        // Each Requirement shows an icon, a count drawn over it and a label. Here the iron
        // requirement is drawn as a crafting-table row, an iron row with "4" and a copper row with
        // "4".
        guidePages.add(new TextPage(
                Component.translatable("guide.resources_plus.title.getting_started"),
                List.of(
                        Component.translatable("guide.resources_plus.text.getting_started.0"),
                        Component.translatable("guide.resources_plus.text.getting_started.1"),
                        Component.translatable("guide.resources_plus.text.getting_started.2")
                ),
                List.of(
                        new Requirement(new ItemStack(Items.CRAFTING_TABLE), 1, Component.translatable("guide.resources_plus.req.crafting_table")),
                        new Requirement(new ItemStack(Items.IRON_INGOT), 4, Component.translatable("guide.resources_plus.req.iron")),
                        new Requirement(new ItemStack(Items.COPPER_INGOT), 4, Component.translatable("guide.resources_plus.req.copper"))
                )
        ));

        // The only single-part page. It shows one card centred on the page rather than two side by
        // side. The recipe from CraftingRecipeRegistry may be null, and renderOnePart then skips
        // the grid.
        guidePages.add(new SinglePartPage(
                Component.translatable("guide.resources_plus.title.craft_assembly_bench"),
                new PartDisplay(
                        new ItemStack(ModItems.ASSEMBLY_BENCH.get()),
                        ModItems.ASSEMBLY_BENCH.get().getDescription(),
                        Component.translatable("guide.resources_plus.desc.assembly_bench"),
                        CraftingRecipeRegistry.get(ModItems.ASSEMBLY_BENCH.get())
                )
        ));

        guidePages.add(new TextPage(
                Component.translatable("guide.resources_plus.title.assembly_bench"),
                List.of(
                        Component.translatable("guide.resources_plus.text.assembly_bench.0"),
                        Component.translatable("guide.resources_plus.text.assembly_bench.1"),
                        Component.translatable("guide.resources_plus.text.assembly_bench.2")
                ),
                List.of(
                        new Requirement(new ItemStack(Items.CRAFTING_TABLE), 1, Component.translatable("guide.resources_plus.req.crafting_table")),
                        new Requirement(new ItemStack(Items.COPPER_INGOT), 2, Component.translatable("guide.resources_plus.req.copper"))
                )
        ));

        // Two-part pages put the first PartDisplay in the left column and the second in the right.
        // Swapping them moves where the recipe grid sits inside each card, because renderOnePart
        // offsets the grid by column.
        guidePages.add(new PartsPage(
                Component.translatable("guide.resources_plus.title.machine_parts_1"),
                new PartDisplay(
                        new ItemStack(ModItems.MACHINE_FRAME.get()),
                        ModItems.MACHINE_FRAME.get().getDescription(),
                        Component.translatable("guide.resources_plus.desc.machine_frame"),
                        CraftingRecipeRegistry.get(ModItems.MACHINE_FRAME.get())
                ),
                new PartDisplay(
                        new ItemStack(ModItems.COPPER_MOTOR.get()),
                        ModItems.COPPER_MOTOR.get().getDescription(),
                        Component.translatable("guide.resources_plus.desc.copper_motor"),
                        CraftingRecipeRegistry.get(ModItems.COPPER_MOTOR.get())
                )
        ));

        guidePages.add(new PartsPage(
                Component.translatable("guide.resources_plus.title.machine_parts_2"),
                new PartDisplay(
                        new ItemStack(ModItems.FUEL_CHAMBER.get()),
                        ModItems.FUEL_CHAMBER.get().getDescription(),
                        Component.translatable("guide.resources_plus.desc.fuel_chamber"),
                        CraftingRecipeRegistry.get(ModItems.FUEL_CHAMBER.get())
                ),
                new PartDisplay(
                        new ItemStack(ModItems.WORK_ARM.get()),
                        ModItems.WORK_ARM.get().getDescription(),
                        Component.translatable("guide.resources_plus.desc.work_arm"),
                        CraftingRecipeRegistry.get(ModItems.WORK_ARM.get())
                )
        ));

        guidePages.add(new PartsPage(
                Component.translatable("guide.resources_plus.title.machine_parts_3"),
                new PartDisplay(
                        new ItemStack(ModItems.SHEARING_HEAD.get()),
                        ModItems.SHEARING_HEAD.get().getDescription(),
                        Component.translatable("guide.resources_plus.desc.shearing_head"),
                        CraftingRecipeRegistry.get(ModItems.SHEARING_HEAD.get())
                ),
                new PartDisplay(
                        new ItemStack(ModItems.MILKING_PUMP.get()),
                        ModItems.MILKING_PUMP.get().getDescription(),
                        Component.translatable("guide.resources_plus.desc.milking_pump"),
                        CraftingRecipeRegistry.get(ModItems.MILKING_PUMP.get())
                )
        ));

        guidePages.add(new PartsPage(
                Component.translatable("guide.resources_plus.title.machine_parts_4"),
                new PartDisplay(
                        new ItemStack(ModItems.BREEDING_TROUGH.get()),
                        ModItems.BREEDING_TROUGH.get().getDescription(),
                        Component.translatable("guide.resources_plus.desc.breeding_trough"),
                        CraftingRecipeRegistry.get(ModItems.BREEDING_TROUGH.get())
                ),
                new PartDisplay(
                        new ItemStack(ModItems.CONTROL_DIAL.get()),
                        ModItems.CONTROL_DIAL.get().getDescription(),
                        Component.translatable("guide.resources_plus.desc.control_dial"),
                        CraftingRecipeRegistry.get(ModItems.CONTROL_DIAL.get())
                )
        ));

        guidePages.add(new PartsPage(
                Component.translatable("guide.resources_plus.title.machine_parts_5"),
                new PartDisplay(
                        new ItemStack(ModItems.OUTPUT_CHUTE.get()),
                        ModItems.OUTPUT_CHUTE.get().getDescription(),
                        Component.translatable("guide.resources_plus.desc.output_chute"),
                        CraftingRecipeRegistry.get(ModItems.OUTPUT_CHUTE.get())
                ),
                new PartDisplay(
                        new ItemStack(ModItems.FENCE_LINKER.get()),
                        ModItems.FENCE_LINKER.get().getDescription(),
                        Component.translatable("guide.resources_plus.desc.fence_linker"),
                        CraftingRecipeRegistry.get(ModItems.FENCE_LINKER.get())
                )
        ));

        guidePages.add(new TextPage(
                Component.translatable("guide.resources_plus.title.ranch_controller"),
                List.of(
                        Component.translatable("guide.resources_plus.text.ranch_controller.0"),
                        Component.translatable("guide.resources_plus.text.ranch_controller.1"),
                        Component.translatable("guide.resources_plus.text.ranch_controller.2")
                ),
                List.of(
                        new Requirement(new ItemStack(Items.COAL), 1, Component.translatable("guide.resources_plus.req.fuel")),
                        new Requirement(new ItemStack(ModItems.OUTPUT_CRATE.get()), 1, Component.translatable("block.resources_plus.output_crate"))
                )
        ));

        guidePages.add(new TextPage(
                Component.translatable("guide.resources_plus.title.mining_drill"),
                List.of(
                        Component.translatable("guide.resources_plus.text.mining_drill.0"),
                        Component.translatable("guide.resources_plus.text.mining_drill.1"),
                        Component.translatable("guide.resources_plus.text.mining_drill.2")
                ),
                List.of(
                        new Requirement(new ItemStack(ModItems.RANCH_CONTROLLER.get()), 1, Component.translatable("block.resources_plus.ranch_controller")),
                        new Requirement(new ItemStack(ModItems.SHEARING_HEAD.get()), 1, Component.translatable("item.resources_plus.shearing_head"))
                )
        ));

        guidePages.add(new TextPage(
                Component.translatable("guide.resources_plus.title.feed_hopper"),
                List.of(
                        Component.translatable("guide.resources_plus.text.feed_hopper.0"),
                        Component.translatable("guide.resources_plus.text.feed_hopper.1"),
                        Component.translatable("guide.resources_plus.text.feed_hopper.2")
                ),
                List.of(
                        new Requirement(new ItemStack(Items.IRON_INGOT), 1, Component.translatable("guide.resources_plus.req.feed")),
                        new Requirement(new ItemStack(ModItems.BREEDING_TROUGH.get()), 1, Component.translatable("item.resources_plus.breeding_trough"))
                )
        ));

        guidePages.add(new TextPage(
                Component.translatable("guide.resources_plus.title.output_crate"),
                List.of(
                        Component.translatable("guide.resources_plus.text.output_crate.0"),
                        Component.translatable("guide.resources_plus.text.output_crate.1"),
                        Component.translatable("guide.resources_plus.text.output_crate.2")
                ),
                List.of(
                        new Requirement(new ItemStack(Items.BARREL), 1, Component.translatable("guide.resources_plus.req.barrel")),
                        new Requirement(new ItemStack(ModItems.OUTPUT_CHUTE.get()), 1, Component.translatable("item.resources_plus.output_chute"))
                )
        ));

        guidePages.add(new TextPage(
                Component.translatable("guide.resources_plus.title.fence_linker"),
                List.of(
                        Component.translatable("guide.resources_plus.text.fence_linker.0"),
                        Component.translatable("guide.resources_plus.text.fence_linker.1"),
                        Component.translatable("guide.resources_plus.text.fence_linker.2")
                ),
                List.of(
                        new Requirement(new ItemStack(ModItems.FENCE_LINKER.get()), 1, Component.translatable("item.resources_plus.fence_linker")),
                        new Requirement(new ItemStack(Items.OAK_FENCE), 16, Component.translatable("guide.resources_plus.req.fences"))
                )
        ));

        return guidePages;
    }

    /**
     * Runs when the screen opens and again on every resize, so the buttons are rebuilt at the new
     * centred origin. pageIndex is a field and is not reset, so the reader stays on the same page.
     */
    @Override
    protected void init() {
        int left = (this.width - BOOK_WIDTH) / 2;
        int top = (this.height - BOOK_HEIGHT) / 2;

        // Both buttons sit 26 px above the book's bottom edge: 210 - 26 gives top + 184, and at 18
        // px tall they end at top + 202. Previous starts 10 px from the left edge; next, at
        // BOOK_WIDTH - 32 and 22 px wide, ends 10 px from the right edge.
        this.previousButton = this.addRenderableWidget(Button.builder(Component.literal("<"), button -> {
            // Clamped at 0. The button is already inactive on the first page, so this guards the
            // index rather than being reached in normal use.
            this.pageIndex = Math.max(0, this.pageIndex - 1);
            updateButtons();
        }).bounds(left + 10, top + BOOK_HEIGHT - 26, 22, 18).build());

        this.nextButton = this.addRenderableWidget(Button.builder(Component.literal(">"), button -> {
            // Clamped to the last index. With 13 pages, pressing next on index 12 leaves it at 12.
            this.pageIndex = Math.min(this.pages.size() - 1, this.pageIndex + 1);
            updateButtons();
        }).bounds(left + BOOK_WIDTH - 32, top + BOOK_HEIGHT - 26, 22, 18).build());

        // Needed after the buttons are created so their active flags match the current page,
        // including after a resize mid-book.
        updateButtons();
    }

    /**
     * Previous is active only above index 0, and next only below the last index. With a single
     * page, both would stay inactive.
     */
    private void updateButtons() {
        if (this.previousButton != null) {
            this.previousButton.active = this.pageIndex > 0;
        }
        if (this.nextButton != null) {
            this.nextButton.active = this.pageIndex < this.pages.size() - 1;
        }
    }

    /**
     * super.render calls this before drawing widgets. Leaving it empty stops that pass from
     * painting over the book already drawn in render.
     */
    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Drawn in render, under the book.
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The dim backdrop goes down first. The book, page content and then widgets are layered on
        // top in that order.
        this.renderTransparentBackground(graphics);

        int left = (this.width - BOOK_WIDTH) / 2;
        int top = (this.height - BOOK_HEIGHT) / 2;

        renderBookBackground(graphics, left, top);

        // Safe to index because pageIndex is always clamped into range.
        GuidePage guidePage = this.pages.get(this.pageIndex);
        // The three branches cover every type the sealed GuidePage permits. A new page kind would
        // fall through and draw only the background and buttons.
        if (guidePage instanceof TextPage textPage) {
            renderTextPage(graphics, textPage, left, top, BOOK_WIDTH);
        } else if (guidePage instanceof PartsPage partsPage) {
            renderPartsPage(graphics, partsPage, left, top, BOOK_WIDTH);
        } else if (guidePage instanceof SinglePartPage singlePartPage) {
            renderSinglePartPage(graphics, singlePartPage, left, top, BOOK_WIDTH);
        }

        // Called last so the buttons render above the page content.
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Layered fills: a full-size back, an inset of 2 px, then the page face inset by 8 px. Next
     * comes a 10 px strip down the left edge. Last are two 3 px rules, one near the top (y + 10 to
     * 13) and one near the bottom (BOOK_HEIGHT - 14 to - 11), spanning 14 px in from each side.
     */
    private void renderBookBackground(GuiGraphics graphics, int x, int y) {
        graphics.fill(x, y, x + BOOK_WIDTH, y + BOOK_HEIGHT, 0xFF5A321A);
        graphics.fill(x + 2, y + 2, x + BOOK_WIDTH - 2, y + BOOK_HEIGHT - 2, 0xFFC89B5A);
        graphics.fill(x + 8, y + 8, x + BOOK_WIDTH - 8, y + BOOK_HEIGHT - 8, 0xFFE3C98A);
        graphics.fill(x, y, x + 10, y + BOOK_HEIGHT, 0xFF8C5A2B);
        graphics.fill(x + 14, y + 10, x + BOOK_WIDTH - 14, y + 13, 0xFF6B3F1F);
        graphics.fill(x + 14, y + BOOK_HEIGHT - 14, x + BOOK_WIDTH - 14, y + BOOK_HEIGHT - 11, 0xFF6B3F1F);
    }

    /**
     * Each paragraph is wrapped to 214 px starting at x + 28, so it ends at x + 242, inside the
     * page face that stops at x + 272. Wrapped lines step 10 px, with a 2 px gap after each
     * paragraph. Three one-line paragraphs start at y + 48 and move lineY to y + 84. The
     * requirement header then goes at y + 92, and the first row at y + 108.
     */
    private void renderTextPage(GuiGraphics graphics, TextPage page, int x, int y, int pageWidth) {
        graphics.drawCenteredString(this.font, page.title(), x + pageWidth / 2, y + 22, COLOR_INK);

        int lineY = y + 48;
        for (Component line : page.text()) {
            List<FormattedCharSequence> wrapped = this.font.split(line, 214);
            for (FormattedCharSequence part : wrapped) {
                graphics.drawString(this.font, part, x + 28, lineY, COLOR_INK, false);
                lineY += 10;
            }
            lineY += 2;
        }

        // Pages with an empty requirement list skip both the header and the extra 8 px gap.
        if (!page.requirements().isEmpty()) {
            lineY += 8;
            graphics.drawString(this.font, Component.translatable("guide.resources_plus.requires"), x + 28, lineY, COLOR_GREEN, false);
            lineY += 16;

            for (Requirement requirement : page.requirements()) {
                graphics.renderItem(requirement.stack(), x + 30, lineY - 3);
                // A positive count is drawn as the overlay text. A count of zero or less passes
                // null, so the decoration falls back to the stack itself.
                graphics.renderItemDecorations(this.font, requirement.stack(), x + 30, lineY - 3, requirement.count() > 0 ? String.valueOf(requirement.count()) : null);

                // Labels wrap to 186 px from x + 52, ending at x + 238, level with the paragraph
                // margin.
                List<FormattedCharSequence> labelLines = this.font.split(requirement.label(), 186);
                int labelY = lineY + 2;
                for (FormattedCharSequence labelLine : labelLines) {
                    graphics.drawString(this.font, labelLine, x + 52, labelY, COLOR_INK, false);
                    labelY += 10;
                }

                // Each row is at least 21 px so the 16 px icons do not overlap. A one-line label
                // gives max(21, 16) = 21, and a three-line label gives max(21, 36) = 36.
                lineY += Math.max(21, 6 + labelLines.size() * 10);
            }
        }

        // The counter sits at y + 186, centred between the two buttons that occupy the bottom
        // corners at the same height.
        graphics.drawCenteredString(this.font, Component.literal((this.pageIndex + 1) + " / " + this.pages.size()), x + pageWidth / 2, y + BOOK_HEIGHT - 24, COLOR_INK);
    }

    /**
     * The left card starts at x + 8 and the right at x + 144, so each gets a 136 px column.
     * Because renderOnePart shifts the left card's grid by 36 px, the left grid runs from x + 44
     * and its result ends at x + 140. That stops just short of the right card at x + 144.
     */
    private void renderPartsPage(GuiGraphics graphics, PartsPage page, int x, int y, int pageWidth) {
        graphics.drawCenteredString(this.font, page.title(), x + pageWidth / 2, y + 16, COLOR_INK);

        int blockWidth = 136;
        renderOnePart(graphics, page.left(), x + 8, y + 30, false);
        renderOnePart(graphics, page.right(), x + 8 + blockWidth, y + 30, true);

        graphics.drawCenteredString(this.font, Component.literal((this.pageIndex + 1) + " / " + this.pages.size()), x + pageWidth / 2, y + BOOK_HEIGHT - 24, COLOR_INK);
    }

    private void renderSinglePartPage(GuiGraphics graphics, SinglePartPage page, int x, int y, int pageWidth) {
        graphics.drawCenteredString(this.font, page.title(), x + pageWidth / 2, y + 16, COLOR_INK);

        // The single card starts at x + 80 and uses the left-column grid offset. Its grid spans x
        // + 116 to x + 170 and its result lands at x + 196 to x + 212, roughly centred on the 280
        // px book.
        int cardX = x + 80;
        renderOnePart(graphics, page.part(), cardX, y + 30, false);

        graphics.drawCenteredString(this.font, Component.literal((this.pageIndex + 1) + " / " + this.pages.size()), x + pageWidth / 2, y + BOOK_HEIGHT - 24, COLOR_INK);
    }

    /**
     * Lays out a card top to bottom: the icon and name on one line, a description wrapped to 121
     * px from y + 22, then the recipe grid from y + 65. A null recipe leaves just the icon, name
     * and text.
     */
    private void renderOnePart(GuiGraphics graphics, PartDisplay part, int x, int y, boolean right) {
        graphics.renderItem(part.icon(), x + 2, y + 1);

        // Truncate long names with an ellipsis
        String name = this.font.plainSubstrByWidth(part.name().getString(), 100);
        // plainSubstrByWidth returns a shorter string only when the name is wider than 100 px, so
        // inequality means the name was cut. Cutting again at 94 px leaves room for the appended
        // dots within about the same width.
        if (!name.equals(part.name().getString())) {
            name = this.font.plainSubstrByWidth(part.name().getString(), 94) + "...";
        }

        graphics.drawString(this.font, Component.literal(name), x + 22, y + 4, COLOR_INK, false);
        graphics.drawWordWrap(this.font, part.desc(), x + 2, y + 22, 121, COLOR_INK);

        CraftingRecipe recipe = part.recipe();
        if (recipe != null) {
            // The left card's grid is inset 36 px and the right card's is not. This keeps the
            // right grid, arrow and result (gridX + 96 wide) inside the book's right edge: 144 +
            // 96 = 240, below 272.
            int gridX = x + (right ? 0 : 36);
            int gridY = y + 65;

            List<Ingredient> ingredients = recipe.ingredients();
            // Ingredients map row-major into the 3x3 grid, so i = 4 lands in the centre and i = 7
            // in the bottom middle. Anything past nine is ignored, and with fewer than nine the
            // later slots are not drawn at all.
            for (int i = 0; i < 9 && i < ingredients.size(); i++) {
                int row = i / 3;
                int col = i % 3;
                int slotX = gridX + col * 18;
                int slotY = gridY + row * 18;

                // An 18 px border square with a 16 px background inset by 1 px matches the 18 px
                // step, so neighbouring slot borders meet without gaps.
                graphics.fill(slotX - 1, slotY - 1, slotX + 17, slotY + 17, COLOR_SLOT_BORDER);
                graphics.fill(slotX, slotY, slotX + 16, slotY + 16, COLOR_SLOT_BG);

                Ingredient ingredient = ingredients.get(i);
                // A null or empty ingredient leaves a blank slot. Otherwise only its first
                // matching item is shown, with no cycling through alternatives.
                if (ingredient != null && !ingredient.isEmpty()) {
                    ItemStack[] items = ingredient.getItems();
                    if (items.length > 0) {
                        graphics.renderItem(items[0], slotX, slotY);
                    }
                }
            }

            // The arrow sits 6 px past the 54 px grid, on the middle row (gridY + 18). The result
            // is drawn 20 px further along at the same height.
            int arrowX = gridX + 60;
            int arrowY = gridY + 18;
            graphics.drawString(this.font, Component.literal("->"), arrowX, arrowY + 4, 0xFFE0A33A, false);
            graphics.renderItem(recipe.result(), arrowX + 20, arrowY);
        }
    }

    /**
     * Returning false keeps a single-player world running behind the open book.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Sealed so that the instanceof chain in render can match every page kind.
     */
    private sealed interface GuidePage permits TextPage, PartsPage, SinglePartPage {
    }

    /**
     * text holds paragraphs that are each wrapped separately. An empty requirements list hides the
     * whole "requires" section.
     */
    private record TextPage(Component title, List<Component> text, List<Requirement> requirements) implements GuidePage {
    }

    private record PartsPage(Component title, PartDisplay left, PartDisplay right) implements GuidePage {
    }

    private record SinglePartPage(Component title, PartDisplay part) implements GuidePage {
    }

    /**
     * recipe may be null, in which case only the icon, name and description are drawn.
     */
    private record PartDisplay(ItemStack icon, Component name, Component desc, CraftingRecipe recipe) {
    }

    /**
     * count is shown over the icon only when it is above zero; stack's own size is not used for
     * the number.
     */
    private record Requirement(ItemStack stack, int count, Component label) {
    }
}
