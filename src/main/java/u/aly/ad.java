/*
 * The test's Sample.Field enum implements it, and its a() returns the field's id.
 */
package u.aly;

/**
 * A union's field: a() is its id.
 */
public interface ad {
	short a();
}
