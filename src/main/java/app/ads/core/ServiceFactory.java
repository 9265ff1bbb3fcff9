/*
 * Builds one of two objects, chosen by kind. Kind 0 gives a ConfigComponent from the config
 * module's provideConfig. Any other value gives a ContextTaskRunner from the supplied context,
 * dependencies and executor. For kind 0 the dependency must be a ConfigModule, and for other kinds
 * its get must return TaskDependencies, or the casts fail.
 */
package app.ads.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceFactory {
   public final InstanceProvider contextSupplier;
   public final InstanceProvider executorSupplier;
   public final int kind;
   public final InstanceProvider dependency;

   public ServiceFactory(final InstanceProvider contextSupplier, final InstanceFactory dependency, final InstanceProvider executorSupplier, final int kind) {
      this.kind = kind;
      this.contextSupplier = contextSupplier;
      this.dependency = dependency;
      this.executorSupplier = executorSupplier;
   }

   @Override
   public final Object get() {
      // Each call builds a new instance and caches nothing.
      switch(this.kind) {
      case 0: {
         Context context = (Context)this.contextSupplier.get();
         AdResponseConfig config = ((ConfigModule)this.dependency).provideConfig();
         return new ConfigComponent(config);
      }
      default: {
         Context context = (Context)this.contextSupplier.get();
         TaskDependencies dependencies = (TaskDependencies)this.dependency.get();
         Executor executor = (Executor)this.executorSupplier.get();
         return new ContextTaskRunner(context, dependencies, executor);
      }
      }
   }
}
