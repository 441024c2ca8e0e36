// Stand-in for the host: a Forge event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	/** Registers every static @SubscribeEvent method of the given class. */
	void register(Object target);

	boolean post(Event event);
}
