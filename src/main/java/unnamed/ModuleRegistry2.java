package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Builder for declarative setup of application module system integration.
 */
public class ModuleRegistry2 {
  /**
   * Because this is a set, passing the same toggle twice has no effect.
   */
  public Set<RegisteredComponent> providers = new HashSet<>();

  /**
   * With no arguments the set stays empty, and isValid then always returns true.
   */
  public ModuleRegistry2(final RegisteredComponent... providers) {
    for (RegisteredComponent provider : providers) {
      this.providers.add(provider);
    }
  }

  /**
   * Returns true when no toggles were given or at least one of them is enabled.
   */
  public final boolean isValid() {
    // With no toggles, every registration below goes through without any check.
    boolean isValid = true;
    if (!this.providers.isEmpty()) {
      AppComponentRegistry appRegistry = AppComponentRegistry.getInstance();
      isValid = false;
      // One enabled toggle is enough. The check runs on every call, so toggle changes made between
      // chained calls are seen.
      for (RegisteredComponent provider : this.providers) {
        if (appRegistry.isEnabled(provider)) {
          isValid = true;
          break;
        }
      }
    }
    return isValid;
  }

  /**
   * Creates an instance of the given class and registers it.
   *
   * @param targetManager The class to instantiate and register.
   * @return This {@code ModuleRegistry}
   */
  public <T extends SessionCallbacks> ModuleRegistry2 bindSingleton(final Class<T> targetManager) {
    // newInstance2 may return null. In that case nothing is registered and the chain continues
    // without notice.
    if (this.isValid()) {
      T managerInstance = ClassLoaderUtils.newInstance2(targetManager, targetManager);
      if (managerInstance != null) {
        AppComponentRegistry.getInstance().register(targetManager, managerInstance);
      }
    }
    return this;
  }

  /**
   * Registers the given instance for the given class.
   *
   * @param targetManager   The class to register the instance for.
   * @param managerInstance The instance to register.
   * @return This {@code ModuleRegistry}
   */
  public <T extends SessionCallbacks> ModuleRegistry2 bindInstance(final Class<T> targetManager, final T managerInstance) {
    if (this.isValid()) {
      // Unlike bindSingleton, this path does not null-check the instance.
      AppComponentRegistry.getInstance().register(targetManager, managerInstance);
    }
    return this;
  }

  /**
   * Conditionally creates and registers an instance of the given class.
   *
   * @param isCondition   Condition which must hold to register the instance.
   * @param confProviders The class to instantiate and register.
   * @return This {@code ModuleRegistry}
   * @see #bindSingleton(Class)
   */
  public <T extends SessionCallbacks> ModuleRegistry2 bindSingletonIf(final boolean isCondition, final Class<T> confProviders) {
    // The condition is tested before isValid, so both must hold for anything to be registered.
    if (isCondition) {
      bindSingleton(confProviders);
    }
    return this;
  }

  /**
   * Add given message interceptor implementations.
   *
   * @param classes Implementations
   * @return The parent registry.
   * @see #addInterceptorsIf(boolean, Class[])
   */
  public ModuleRegistry2 addInterceptors(final Class<? extends ReceiverCallback>... classes) {
    if (this.isValid()) {
      // The interceptor registry is looked up only when the toggles allow registration.
      final BroadcastRegistry interceptorRegistry = ClassFinder.find(BroadcastRegistry.class);
      for (Class<? extends ReceiverCallback> clazz : classes) {
        // Classes whose instance comes back null are skipped, and the rest are still added in
        // argument order.
        ReceiverCallback interceptor = ClassLoaderUtils.newInstance2(clazz, clazz);
        if (interceptor != null) {
          interceptorRegistry.register(interceptor);
        }
      }
    }
    return this;
  }

  /**
   * Conditionally add given message interceptor implementations.
   *
   * @param condition condition to add interceptor
   * @param classes   Implementations
   * @return The parent registry.
   * @see #addInterceptors(Class[])
   */
  public ModuleRegistry2 addInterceptorsIf(final boolean condition, final Class<? extends ReceiverCallback>... classes) {
    if (condition) {
      this.addInterceptors(classes);
    }
    return this;
  }

  /**
   * Register a new listener.
   *
   * @param listenerProvider Provider that creates the listener instance.
   * @return This configuration.
   */
  public <T extends ComponentProvider5> ModuleRegistry2 addListener(ClassLoaderUtils.Provider<T> listenerProvider) {
      if (this.isValid()) {
        final HandlerRegistry handlers = ClassFinder.find(HandlerRegistry.class);
        // The provider is invoked only when isValid holds, so otherwise nothing is created.
        ComponentProvider5 handler = listenerProvider.provide();
        handlers.registerHandlerAndGet(handler);
      }

      return this;
  }

    /**
     * Register a new listener.
     * Use to add handlers without factory.
     *
     * @param listener Direct listener instance.
     * @return This configuration.
     */
    public <T extends ComponentProvider5> ModuleRegistry2 addListenerInstance(ComponentProvider5 listener) {
        if (this.isValid()) {
            final HandlerRegistry handlers = ClassFinder.find(HandlerRegistry.class);
            handlers.registerHandlerAndGet(listener);
        }

        return this;
    }

    /**
     * Register a new listener conditionally.
     *
     * @param isCondition      Define whether to register given listener or not.
     * @param listenerProvider Listener to register.
     * @return This configuration.
     */
    public <T extends ComponentProvider5> ModuleRegistry2 addListenerIf(final boolean isCondition,
                                                                        final ClassLoaderUtils.Provider<T> listenerProvider) {
      if (isCondition) {
        this.addListener(listenerProvider);
      }

      return this;
  }

  /**
   * Add given event listeners.
   *
   * @param classes Implementations
   * @return The parent registry.
   * @see #addListenerClassesIf(boolean, Class[])
   */
  public ModuleRegistry2 addListenerClasses(final Class<? extends ComponentProvider5>... classes) {
    // Listener classes go through addHandlers, so they are instantiated and registered exactly
    // like event handlers.
    return this.addHandlers(classes);
  }

  /**
   * Conditionally add given event listeners.
   *
   * @param condition condition to add listeners
   * @param classes   Implementations
   * @return The parent registry.
   * @see #addListenerClasses(Class[])
   */
  public ModuleRegistry2 addListenerClassesIf(final boolean condition, final Class<? extends ComponentProvider5>... classes) {
    if (condition) {
      this.addListenerClasses(classes);
    }
    return this;
  }

  public ModuleRegistry2 addCallbacks(final BaseComponent... callbacks) {
    if (this.isValid()) {
      for (BaseComponent callback : callbacks) {
          // The feature lookup is repeated for each callback.
          ServiceLocator2.getFeature(ProviderRegistry.class).registerJob(callback);
      }
    }
    return this;
  }

  public ModuleRegistry2 addPlugins(final Class<? extends AbstractLogger>... plugins) {
    if (this.isValid()) {
      for (Class<? extends AbstractLogger> cls : plugins) {
          ServiceLocator2.getFeature(ModuleRegistry3.class).registerModule(cls);
      }
    }
    return this;
  }

  /**
   * Register a new unload handler.
   *
   * @param unloadHandlerProvider Provider that creates the unload handler instance.
   * @return This configuration.
   */
  public <T extends CommandHandler> ModuleRegistry2 addUnloadListener(ClassLoaderUtils.Provider<T> unloadHandlerProvider) {
      if (this.isValid()) {
        final HandlerRegistry handlers = ClassFinder.find(HandlerRegistry.class);
        // This uses registerHandlerOnly, whereas addListener uses registerHandlerAndGet.
        handlers.registerHandlerOnly(unloadHandlerProvider.provide());
      }

      return this;
  }

  /**
   * Add given unload handlers.
   *
   * @param unloadHandlerClazzes Implementations
   * @return The parent registry.
   * @see #addUnloadHandlersIf(boolean, Class[])
   */
  public ModuleRegistry2 addUnloadHandlers(final Class<? extends CommandHandler>... unloadHandlerClazzes) {
    // Unload handlers share the addHandlers path and its null skipping.
    return this.addHandlers(unloadHandlerClazzes);
  }

  /**
   * Conditionally add given unload handlers.
   *
   * @param condition condition to add unload handlers
   * @param classes   Implementations
   * @return The parent registry.
   * @see #addUnloadHandlers(Class[])
   */
  public ModuleRegistry2 addUnloadHandlersIf(final boolean condition, final Class<? extends CommandHandler>... classes) {
    if (condition) {
      this.addUnloadHandlers(classes);
    }
    return this;
  }

  /**
   * Add given event handlers.
   *
   * @param handlers Implementations
   * @return The parent registry.
   * @see #addHandlersIf(boolean, Class[])
   */
  public ModuleRegistry2 addHandlers(final Class<? extends Registrable>... handlers) {
    if (this.isValid()) {
      final HandlerRegistry registry = ClassFinder.find(HandlerRegistry.class);

      for (Class<? extends Registrable> handlerClazz : handlers) {
        Registrable handler = ClassLoaderUtils.newInstance2(handlerClazz, handlerClazz);
        if (handler != null) {
          registry.registerHandler(handler);
        }
      }
    }
    return this;
  }

  /**
   * Conditionally add given event handlers.
   *
   * @param condition condition to add handlers
   * @param handlers  Implementations
   * @return The parent registry.
   * @see #addHandlers(Class[])
   */
  public ModuleRegistry2 addHandlersIf(final boolean condition, final Class<? extends Registrable>... handlers) {
    if (condition) {
      this.addHandlers(handlers);
    }
    return this;
  }

  public <T extends ServiceProvider> ModuleRegistry2 putService(final Class<T> serviceType, final T serviceImpl) {
    if (this.isValid()) {
      // Services go to registerService, separate from the register call used by the bind methods.
      AppComponentRegistry.getInstance().register(serviceType, serviceImpl);
    }
    return this;
  }

  public <T extends CompositeBridge> ModuleRegistry2 bindStatic(final Class<T> clazz, final T instance) {
    if (this.isValid()) {
      // ClassFinder stores the instance in AppComponentRegistry, where ClassFinder.find and the
      // registry lookups find it.
      ClassFinder.put(clazz, instance);
    }
    return this;
  }
}
