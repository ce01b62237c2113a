/*
 * bs and bt both implement bq, so a factory can return a scheme of either family.
 */
package u.aly;

/**
 * Makes a scheme.
 */
public interface br {
	bq a();
}
