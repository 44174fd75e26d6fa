// Stand-in for DataFixerUpper's MapCodec: a block's codec, which nothing encodes or decodes here.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    public MapCodec(Function<?, A> factory) {
    }
}
