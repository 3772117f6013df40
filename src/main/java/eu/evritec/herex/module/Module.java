package eu.evritec.herex.module;

import org.bukkit.event.Listener;

/**
 * Base of the checks that ModuleManager holds; Main registers each as a listener.
 */
public abstract class Module implements Listener {
	private final String name;
	private final Category category;

	public Module(String name, Category category) {
		this.name = name;
		this.category = category;
	}
}
