// Stand-in for Icepick's icepick.Bundler (Icepick is not served here).
package icepick;

/**
 * A custom way of putting a @State value into a Bundle. The generated classes here name the type
 * only for their (empty) table of bundlers.
 */
public interface Bundler<T> {
}
