/*
 * Captures a reflected method's name, its single parameter type and its return type, so that
 * methods can be compared by signature. fromMethod returns null for methods with two or more
 * parameters, and a method with no parameters gets ConfigValue.class as its parameter type.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class MethodSignature {

  public String name;
  public Class<?> parameterType;
  public Class<?> returnType;
  public boolean accessible;

  public static MethodSignature fromMethod(Method method) {
    MethodSignature methodSignature = null;
    int parameterCount = method.getParameterTypes().length;
    if (parameterCount <= 1) {
      methodSignature = new MethodSignature();
      if (method.getParameterTypes().length == 1) {
        methodSignature.parameterType = method.getParameterTypes()[0];
      } else {
        methodSignature.parameterType = ConfigValue.class;
      }

      methodSignature.returnType = method.getReturnType();
      methodSignature.name = method.getName();
      int modifiers = method.getModifiers();
      // True for public or protected methods; package-private and private methods get false.
      methodSignature.accessible =
          (modifiers & Modifier.PUBLIC) == Modifier.PUBLIC || (modifiers & Modifier.PROTECTED)
              == Modifier.PROTECTED;
    }
    return methodSignature;
  }

  public boolean isAccessible() {
    return accessible;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof MethodSignature) {
      MethodSignature selectedObj = (MethodSignature) obj;
      // Accessibility is not compared, so a public method and a private method with the same name,
      // parameter and return type are equal.
      return (name.equals(selectedObj.name) && parameterType
          .equals(selectedObj.parameterType) && returnType
          .equals(selectedObj.returnType));
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Built from the same three fields that equals compares, so equal signatures hash alike.
    return name.hashCode() * 1000 + parameterType.hashCode() + returnType.hashCode();
  }
}
