/*
 * Declares an empty Dagger module that contributes no bindings of its own.
 */
package unnamed;

@dagger.Module
public abstract class AppDaggerModule {}
