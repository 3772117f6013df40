/*
 * Registers five check modules into a static list shared by all callers.
 */
package eu.evritec.herex.managers;

import eu.evritec.herex.checks.Glide;
import eu.evritec.herex.checks.InvMove;
import eu.evritec.herex.checks.Jesus;
import eu.evritec.herex.checks.NoFall;
import eu.evritec.herex.checks.Noslowdown;
import eu.evritec.herex.module.Module;

import java.util.ArrayList;

public class ModuleManager {

	public static ArrayList<Module> activeModules = new ArrayList<Module>();

	/**
	 * Each construction appends new instances, so building a second manager would list every
	 * module twice.
	 */
	public ModuleManager() {
		activeModules.add(new NoFall());
		activeModules.add(new InvMove());
		activeModules.add(new Jesus());
		activeModules.add(new Noslowdown());
		activeModules.add(new Glide());
		

	}
}
