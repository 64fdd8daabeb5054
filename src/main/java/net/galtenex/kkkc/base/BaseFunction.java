/*
 * Static helpers that start the target activity from the given context, optionally carrying a
 * Bundle of extras.
 */
package net.galtenex.kkkc.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BaseFunction {
    //不带值的跳转
    public static void intentClass(Context source, Class<?> target){
        Intent intent = new Intent(source,target);
        // setFlags replaces rather than adds, so this is the only flag on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        source.startActivity(intent);
    }
    //带值的跳转
    public static void intentClass(Context source,Class<?> target,Bundle bundle){
        Intent intent = new Intent(source,target);
        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.putExtras(bundle);
        source.startActivity(intent);
    }

}
