// Stand-in for the host: Mojang's codec type (DataFixerUpper), which features are built with.
package com.mojang.serialization;

public interface Codec<A> {
}
