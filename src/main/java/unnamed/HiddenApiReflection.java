package unnamed;

import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*
 * Helper class for reflection of API that is not present in android SDK.
 */
public abstract class HiddenApiReflection
{
	// Returns the class loader of this class
	public static final ClassLoader getClassLoader() {
		return HiddenApiReflection.class.getClassLoader();
	}

	/*
	 * Returns a declared method, made accessible if needed
	 */
	public static final Method getAccessibleMethod(Class<?> cls, String methName,
			Class<?>... parameters)
			throws SecurityException, NoSuchMethodException {
		// Finds only methods declared on cls itself, not inherited ones. setAccessible allows
		// calls to non-public members.
		Method m = cls.getDeclaredMethod(methName, parameters);
		if (!m.isAccessible()) {
			m.setAccessible(true);
		}

		return m;
	}
	
	public static final Class<?> loadClass2(String name)
			throws ClassNotFoundException {
		return getClassLoader().loadClass(name);
	}
	
	// Gets a service binder from ServiceManager and converts it via asInterface of the given class
	public static final Object getSystemService(String serviceName,
			String managerClass) throws Exception {

		// ServiceManager is not in the SDK, so it is loaded by name through this class's loader.
		final Class<?> smclass = loadServiceManagerClass();

		Method getService = getServiceMethod(smclass);
		// The receiver is null because getService is static.
		Object binder = getService.invoke(null, serviceName);

		// managerClass must name a class with a static asInterface(IBinder), usually an AIDL Stub.
		Class<?> stub = loadClass2(managerClass);
		Object service = invokeAsInterface(binder, stub);
		
		return service;
	}
	
	public static final Class<?> loadServiceManagerClass() throws ClassNotFoundException {
		return getClassLoader().loadClass("android.os.ServiceManager");
	}

	/*
	 * Returns a Method for getService of a serviceManager class
	 */
	public static final Method getServiceMethod(Class<?> serviceManagerClass)
			throws SecurityException, NoSuchMethodException {
		return getAccessibleMethod(serviceManagerClass, "getService", String.class);
	}
	
	/*
	 * Returns a Method for asInterface of a stub class
	 */
	public static final Method getAsInterfaceMethod(Class<?> stubClass)
			throws SecurityException, NoSuchMethodException {
		return getAccessibleMethod(stubClass, "asInterface", IBinder.class);
	}
	
	public static final Object invokeAsInterface(Object getServiceResult,
			Class<?> stubClass) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException, SecurityException,
			NoSuchMethodException, ClassNotFoundException {

		Method asInterface = getAsInterfaceMethod(stubClass);
		// Static call with a null receiver. Exceptions thrown inside arrive wrapped in
		// InvocationTargetException.
		Object result = asInterface.invoke(null, getServiceResult);
		return result;
	}
}
