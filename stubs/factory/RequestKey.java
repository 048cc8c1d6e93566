// Stand-in for the key type of a library factory (renamed factory.RequestKey).
package factory;

/**
 * Names what a factory is asked for.
 */
public interface RequestKey {
}
