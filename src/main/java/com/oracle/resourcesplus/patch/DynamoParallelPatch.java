/*
 * Runs one server tick of a fuel-burning smelting machine through reflection. It treats the block
 * entity's own item list and a nearby output container as a single ring of slots. Each slot that
 * holds an item with a product keeps its own progress counter in a weak map keyed by the block
 * entity. A slot that reaches the tick limit consumes one input, spends power, and sends its
 * product to a conveyor or back into the block entity. The feedCooldown field doubles as the
 * ring's start pointer, smeltProgress shows the highest counter, and any exception silently ends
 * that tick.
 */
package com.oracle.resourcesplus.patch;

import com.oracle.resourcesplus.blockentity.OutputCrateBlockEntity;
import com.oracle.resourcesplus.util.ConveyorRouting;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class DynamoParallelPatch {
    /**
     * Progress counters per block entity, one per ring slot. Weak keys let an entry go once
     * nothing else holds the block entity, and every access is synchronized on the map.
     */
    private static final WeakHashMap<Object, int[]> PROGRESS = new WeakHashMap<Object, int[]>();
    /**
     * Ticks a slot must accumulate before it completes one item.
     */
    private static final int SMELT_TICKS = 60;
    /**
     * Power spent per completed item; it is also the minimum stored power at which counters
     * advance.
     */
    private static final int POWER_PER_ITEM = 120;
    /**
     * At most three items finish per tick; extra slots that are full wait at SMELT_TICKS for a
     * later tick.
     */
    private static final int MAX_COMPLETIONS_PER_TICK = 3;

    private DynamoParallelPatch() {
    }

    /**
     * All arguments are untyped and members are reached by name, so a missing method or field
     * throws and the catch below abandons the rest of this tick.
     */
    public static void serverTick(Object level, Object pos, Object state, Object blockEntity) {
        try {
            if (level == null || blockEntity == null) {
                return;
            }

            // A failed lookup yields false, so a level without this field is treated as server
            // side.
            if (getBooleanField(level, "isClientSide", false)) {
                return;
            }

            // Without an output container within radius 10 only the displayed progress resets; the
            // per-slot counters are kept.
            Object output = findNearbyOutput(level, pos, 10);

            if (output == null) {
                setIntField(blockEntity, "smeltProgress", 0);
                return;
            }

            // A non-List field value counts as zero input slots.
            List<?> items = getListField(blockEntity, "items");
            int inputSize = items == null ? 0 : items.size();

            // Example: 3 input items plus 9 output slots gives slotCount 12, with ring indices 0
            // to 2 as input and 3 to 11 as output.
            int outputSize = invokeInt(output, "getContainerSize", 0);
            int slotCount = inputSize + outputSize;

            if (slotCount <= 0) {
                setIntField(blockEntity, "smeltProgress", 0);
                return;
            }

            int[] progress;

            synchronized (PROGRESS) {
                progress = PROGRESS.get(blockEntity);

                // The array is replaced only when a larger ring appears, and the new one starts
                // all counters at zero. A smaller ring keeps the old array and uses only its first
                // slotCount entries.
                if (progress == null || progress.length < slotCount) {
                    progress = new int[slotCount];
                    PROGRESS.put(blockEntity, progress);
                }
            }

            // floorMod keeps the pointer in range even for a negative or stale value, e.g.
            // feedCooldown 14 with 12 slots gives 2.
            int pointer = Math.floorMod(getIntField(blockEntity, "feedCooldown", 0), slotCount);
            boolean hasWork = false;
            int highestProgress = 0;
            int completions = 0;

            // When nothing anywhere can be smelted, all counters clear and the pointer is written
            // back normalized.
            if (!hasAnySmeltable(blockEntity, output, inputSize, outputSize)) {
                Arrays.fill(progress, 0);
                setIntField(blockEntity, "smeltProgress", 0);
                setIntField(blockEntity, "feedCooldown", pointer);
                return;
            }

            // Ensure the Dynamo has power first.
            ensurePower(blockEntity);

            // If burning fuel still left no power, the counters stay where they are but the
            // display shows zero.
            if (getIntField(blockEntity, "storedPower", 0) <= 0) {
                setIntField(blockEntity, "smeltProgress", 0);
                return;
            }

            // Visits each slot once from the pointer, wrapping: pointer 10 with 12 slots visits
            // 10, 11, 0 … 9. The rotating start gives every slot a turn under the completion cap.
            for (int offset = 0; offset < slotCount; offset++) {
                int index = (pointer + offset) % slotCount;
                Target target = targetAt(blockEntity, output, inputSize, index);

                if (target == null) {
                    // An empty or unsmeltable slot restarts at zero, so a new item never inherits
                    // old progress.
                    progress[index] = 0;
                    continue;
                }

                hasWork = true;

                // Counters grow only while stored power covers one whole item, and they stop at
                // SMELT_TICKS.
                if (getIntField(blockEntity, "storedPower", 0) >= POWER_PER_ITEM && progress[index] < SMELT_TICKS) {
                    progress[index]++;
                }

                if (progress[index] > highestProgress) {
                    highestProgress = progress[index];
                }

                if (progress[index] >= SMELT_TICKS && completions < MAX_COMPLETIONS_PER_TICK) {
                    // May burn one fuel item first. If power is still short, the counter stays
                    // full and the slot retries next tick.
                    ensurePower(blockEntity);

                    if (getIntField(blockEntity, "storedPower", 0) < POWER_PER_ITEM) {
                        continue;
                    }

                    // The removal hits whichever container the slot belongs to, so
                    // output-container items are smelted in place of being only stored.
                    Object input = removeOne(target.container, target.slot);

                    if (isEmptyStack(input)) {
                        progress[index] = 0;
                        continue;
                    }

                    Object product = productFor(input);

                    // With no product, the taken item goes into the block entity through addItem,
                    // not back into its original slot.
                    if (isEmptyStack(product)) {
                        addItem(blockEntity, input);
                        progress[index] = 0;
                        continue;
                    }

                    Object overflow = product;

                    // Conveyor routing is tried only when the arguments have the game's concrete
                    // types. A true result means the conveyor took the product, and otherwise it
                    // is added to the block entity.
                    if (level instanceof Level levelTyped
                            && pos instanceof BlockPos posTyped
                            && product instanceof ItemStack stackTyped
                            && ConveyorRouting.sendToConveyor(
                            levelTyped,
                            posTyped,
                            stackTyped,
                            OutputCrateBlockEntity.class
                    )) {
                        overflow = ItemStack.EMPTY;
                    }

                    if (!isEmptyStack(overflow)) {
                        addItem(blockEntity, overflow);
                    }

                    // Power is charged after the product is placed, clamped at zero.
                    setIntField(
                            blockEntity,
                            "storedPower",
                            Math.max(0, getIntField(blockEntity, "storedPower", 0) - POWER_PER_ITEM)
                    );

                    progress[index] = 0;
                    completions++;
                }
            }

            // The start moves one slot per tick, e.g. pointer 11 with 12 slots wraps to 0.
            setIntField(blockEntity, "feedCooldown", (pointer + 1) % slotCount);
            // Shows the furthest counter seen this tick, capped at SMELT_TICKS.
            setIntField(blockEntity, "smeltProgress", hasWork ? Math.min(SMELT_TICKS, highestProgress) : 0);

            callNoArg(blockEntity, "setChanged");
        } catch (Throwable ignored) {
            // Let the Dynamo keep working even if one tick fails.
        }
    }

    /**
     * Uses the same test as the main loop and returns on the first slot that yields a Target.
     */
    private static boolean hasAnySmeltable(
            Object blockEntity,
            Object output,
            int inputSize,
            int outputSize
    ) throws Exception {
        for (int i = 0; i < inputSize + outputSize; i++) {
            if (targetAt(blockEntity, output, inputSize, i) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Indexes below inputSize address the block entity's own list and the rest address the output
     * container, e.g. inputSize 3 and index 5 give output slot 2. Returns null for an empty stack
     * or an item without a product.
     */
    private static Target targetAt(
            Object blockEntity,
            Object output,
            int inputSize,
            int index
    ) throws Exception {
        Object container = index < inputSize ? blockEntity : output;
        int slot = index < inputSize ? index : index - inputSize;

        Object stack = getItem(container, slot);

        if (isEmptyStack(stack)) {
            return null;
        }

        Object product = productFor(stack);

        if (isEmptyStack(product)) {
            return null;
        }

        return new Target(container, slot);
    }

    /**
     * Calls the first declared three-parameter findNearby as a static method, searching again on
     * every call; null if there is none.
     */
    private static Object findNearbyOutput(Object level, Object pos, int radius)
            throws Exception {
        Class<?> cls = Class.forName("com.oracle.resourcesplus.blockentity.OutputCrateBlockEntity");

        for (Method method : cls.getDeclaredMethods()) {
            if (!method.getName().equals("findNearby") || method.getParameterCount() != 3) {
                continue;
            }

            method.setAccessible(true);
            return method.invoke(null, level, pos, radius);
        }

        return null;
    }

    /**
     * Calls the static one-parameter productForItem; a null result counts as empty through
     * isEmptyStack.
     */
    private static Object productFor(Object stack) throws Exception {
        Class<?> cls = Class.forName("com.oracle.resourcesplus.blockentity.FeedHopperBlockEntity");

        for (Method method : cls.getDeclaredMethods()) {
            if (!method.getName().equals("productForItem") || method.getParameterCount() != 1) {
                continue;
            }

            method.setAccessible(true);
            return method.invoke(null, stack);
        }

        return null;
    }

    /**
     * Burns at most one fuel item per call, and only when stored power is below one item's cost.
     */
    private static void ensurePower(Object blockEntity) throws Exception {
        if (getIntField(blockEntity, "storedPower", 0) < POWER_PER_ITEM) {
            callNoArg(blockEntity, "burnOneFuelItem");
        }
    }

    private static Object getItem(Object container, int slot) throws Exception {
        Method method = findMethod(container.getClass(), "getItem", 1);
        return method.invoke(container, slot);
    }

    private static Object removeOne(Object container, int slot) throws Exception {
        Method method = findMethod(container.getClass(), "removeItem", 2);
        return method.invoke(container, slot, 1);
    }

    /**
     * Empty stacks are skipped, and the container's return value is passed back but never used by
     * callers.
     */
    private static Object addItem(Object target, Object stack) throws Exception {
        if (isEmptyStack(stack)) {
            return stack;
        }

        Method method = findMethod(target.getClass(), "addItem", 1);
        return method.invoke(target, stack);
    }

    /**
     * Null counts as empty, and a non-Boolean isEmpty result counts as not empty.
     */
    private static boolean isEmptyStack(Object stack) throws Exception {
        if (stack == null) {
            return true;
        }

        Method method = findMethod(stack.getClass(), "isEmpty", 0);
        Object result = method.invoke(stack);
        return Boolean.TRUE.equals(result);
    }

    /**
     * Walks the class and then its superclasses, matching name and parameter count only. Among
     * same-count overloads, whichever getDeclaredMethods lists first wins, and that order is
     * unspecified.
     */
    private static Method findMethod(Class<?> cls, String name, int paramCount)
            throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (!method.getName().equals(name)) {
                    continue;
                }

                if (method.getParameterCount() != paramCount) {
                    continue;
                }

                method.setAccessible(true);
                return method;
            }
        }

        throw new NoSuchMethodException(name + "/" + paramCount + " on " + cls);
    }

    private static void callNoArg(Object target, String name) throws Exception {
        Method method = findMethod(target.getClass(), name, 0);
        method.invoke(target);
    }

    /**
     * Any failure or non-numeric result yields the fallback.
     */
    private static int invokeInt(Object target, String name, int fallback) {
        try {
            Object result = findMethod(target.getClass(), name, 0).invoke(target);
            return result instanceof Number ? ((Number) result).intValue() : fallback;
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    private static List<?> getListField(Object target, String name) throws Exception {
        Object value = getField(target, name);

        if (value instanceof List) {
            return (List<?>) value;
        }

        return Collections.emptyList();
    }

    private static Object getField(Object target, String name) throws Exception {
        Field field = findField(target.getClass(), name);
        return field.get(target);
    }

    /**
     * Returns the fallback on any failure, whereas setIntField throws.
     */
    private static int getIntField(Object target, String name, int fallback) {
        try {
            return findField(target.getClass(), name).getInt(target);
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    private static void setIntField(Object target, String name, int value)
            throws Exception {
        findField(target.getClass(), name).setInt(target, value);
    }

    private static boolean getBooleanField(Object target, String name, boolean fallback) {
        try {
            return findField(target.getClass(), name).getBoolean(target);
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    /**
     * Searches the class and then each superclass, and throws only when none declares the field.
     */
    private static Field findField(Class<?> cls, String name)
            throws NoSuchFieldException {
        Class<?> c = cls;

        while (c != null) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                c = c.getSuperclass();
            }
        }

        throw new NoSuchFieldException(name);
    }

    /**
     * The container and slot index of a slot that currently holds an item with a product.
     */
    private static final class Target {
        final Object container;
        final int slot;

        Target(Object container, int slot) {
            this.container = container;
            this.slot = slot;
        }
    }
}
