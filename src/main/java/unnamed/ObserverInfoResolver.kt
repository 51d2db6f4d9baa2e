/*
 * Decides once per observer class how lifecycle callbacks are delivered and caches the answer as
 * an Int. Type 2 means a list of generated-adapter constructors is stored in
 * observerConstructorCache. Those constructors are found either by the
 * <package>.<Name>_LifecycleAdapter naming rule or collected from LifecycleObserver supertypes;
 * type 1 is the fallback. resolveCallbackType recurses into the superclass and interfaces, so
 * their entries are filled first, and a supertype that resolves to 1 forces 1 on the subclass.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

object ObserverInfoResolver {
    @JvmField
    val callbackTypeCache = HashMap<Class<*>, Int>()

    @JvmField
    val observerConstructorCache = HashMap<Class<*>, List<Constructor<out Any>>>()

    // The created adapter can never be used here, so a successful call always ends in a ClassCastException
    @JvmStatic
    fun createGeneratedAdapter(adapterConstructor: Constructor<*>, instance: LifecycleObserver) {
        // Reflection failures, including an exception thrown inside the adapter's constructor, are
        // rethrown wrapped in RuntimeException. The ClassCastException is not among the caught
        // types and propagates as is.
        try {
            adapterConstructor.newInstance(instance)
            throw ClassCastException()
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        } catch (e: InstantiationException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        }
    }

    @JvmStatic
    fun getAdapterName(className: String): String = className.replace(".", "_") + "_LifecycleAdapter"

    @JvmStatic
    fun resolveCallbackType(klass: Class<*>): Int {
        callbackTypeCache[klass]?.let { return it }

        var type = 1
        // Without a canonical name no adapter can be looked up; the default type is cached
        val canonicalName = klass.canonicalName ?: run {
            callbackTypeCache[klass] = type
            return type
        }

        var constructors: MutableList<Constructor<out Any>>? = null
        var ctor: Constructor<out Any>? = null
        try {
            val pkg = klass.`package`
            val packageName = pkg?.name ?: ""
            // For com.a.Outer.Inner in package com.a, this strips the package and its dot to
            // Outer.Inner and looks up com.a.Outer_Inner_LifecycleAdapter. In the default package
            // the whole canonical name is used.
            val name = if (packageName.isNotEmpty()) canonicalName.substring(packageName.length + 1) else canonicalName
            val adapterName = getAdapterName(name)
            ctor = Class.forName(if (packageName.isNotEmpty()) "$packageName.$adapterName" else adapterName)
                .getDeclaredConstructor(klass)
            if (!ctor.isAccessible) {
                ctor.isAccessible = true
            }
        } catch (e: ClassNotFoundException) {
            // no generated adapter for this class
        } catch (e: NoSuchMethodException) {
            ThrowHelper.rethrow(e)
            return 0
        }
        // Adapter has a constructor with a single argument of the observed type
        // we can use them instead of reflection
        if (ctor != null) {
            observerConstructorCache[klass] = listOf(ctor)
            type = 2
        } else {
            val reflectionCache = ReflectionCache.instance
            val hasLifecycleMethodsMap = reflectionCache.hasLifecycleMethodsMap
            // Only a false result is written here. When an @OnLifecycleEvent method is found, the
            // methods go to createInfo and the class stays type 1.
            val ok = hasLifecycleMethodsMap[klass] ?: run {
                val methods = try {
                    klass.declaredMethods
                } catch (e: NoClassDefFoundError) {
                    throw IllegalArgumentException(
                        "The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                        e
                    )
                }
                for (method in methods) {
                    if (method.getAnnotation(OnLifecycleEvent::class.java) != null) {
                        reflectionCache.createInfo(klass, methods)
                        return@run true
                    }
                }
                hasLifecycleMethodsMap[klass] = false
                false
            }
            // With no annotated methods, the class inherits adapters from its LifecycleObserver
            // supertypes: the superclass's constructors come first, then each interface's in
            // declaration order.
            if (!ok) {
                val superclass = klass.superclass
                if (superclass != null && LifecycleObserver::class.java.isAssignableFrom(superclass)) {
                    if (resolveCallbackType(superclass) == 1) {
                        callbackTypeCache[klass] = type
                        return type
                    }
                    constructors = ArrayList(observerConstructorCache[superclass]!!)
                }
                for (intrfc in klass.interfaces) {
                    if (!LifecycleObserver::class.java.isAssignableFrom(intrfc)) continue
                    if (resolveCallbackType(intrfc) == 1) {
                        callbackTypeCache[klass] = type
                        return type
                    }
                    if (constructors == null) {
                        constructors = mutableListOf()
                    }
                    constructors.addAll(observerConstructorCache[intrfc]!!)
                }
                // If no supertype is a LifecycleObserver, constructors stays null and the class
                // ends as type 1.
                if (constructors != null) {
                    observerConstructorCache[klass] = constructors
                    type = 2
                }
            }
        }
        callbackTypeCache[klass] = type
        return type
    }
}
