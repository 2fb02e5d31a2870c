/*
 * Describes one module method that is called by reflection, and calls it by mapping a list of
 * arguments onto its parameters. The generic parameter types are captured once at construction.
 * invoke walks them in order: each TDFModulePromise parameter receives the promise, and each other
 * parameter takes the next list argument, converted through ParamParser. The sync flag is only
 * stored and reported.
 */
package module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.util.ParamParser;

import com.tencent.tdf.module.TDFModulePromise;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

public final class MethodInfo
{
    @NonNull
    public final Method method;
    @Nullable
    public final Type[] parameterTypes;
    public final boolean sync;

    public MethodInfo(@NonNull Method method, boolean sync)
    {
        this.method = method;
        // Read once here so that invoke does not query reflection again. For a method without
        // parameters it is an empty array.
        this.parameterTypes = method.getGenericParameterTypes();
        this.sync = sync;
    }

    /**
     * Extra arguments beyond the non-promise parameters are ignored, and too few throws. For
     * example, with parameters (String, TDFModulePromise, int) and args ["a", 5], the String takes
     * index 0, the promise fills the second slot, and the int takes index 1.
     */
    public Object invoke(@NonNull Object receiver, List<Object> args, TDFModulePromise promise)
            throws Exception
    {
        // Stays null when args and promise are both null or the method takes no parameters, so the
        // method is then called with no arguments.
        Object[] values = null;
        if (args != null || promise != null)
        {
            Type[] types = this.parameterTypes;
            if (types != null && types.length != 0)
            {
                int length = types.length;
                values = new Object[length];
                // promise parameters are filled in directly and don't consume an argument
                int argIndex = 0;
                for (int i = 0; i < types.length; i++)
                {
                    Type type = types[i];
                    // The check compares identity with the class, so only a parameter declared
                    // exactly as TDFModulePromise receives the promise.
                    if (type == TDFModulePromise.class)
                    {
                        values[i] = promise;
                    }
                    else
                    {
                        // This is also reached when args is null but a promise was given and the
                        // method has a non-promise parameter.
                        if (args == null || args.size() <= argIndex)
                        {
                            throw new IllegalArgumentException("The number of parameters does not match");
                        }
                        values[i] = ParamParser.parseParams(args, type, argIndex);
                        argIndex++;
                    }
                }
            }
        }
        // Method.invoke wraps any exception thrown by the target method in
        // InvocationTargetException.
        return this.method.invoke(receiver, values);
    }

    public boolean isSync()
    {
        return this.sync;
    }
}
