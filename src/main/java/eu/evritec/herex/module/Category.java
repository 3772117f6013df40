/*
 * Kinds a module can belong to; Noslowdown uses MOVEMENTS.
 */
package eu.evritec.herex.module;

public enum Category {
	COMBAT, MOVEMENTS, EXPLOITS, WORLD;
}
