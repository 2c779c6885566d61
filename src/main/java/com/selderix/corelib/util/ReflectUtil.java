/*
 * Finds fields by name anywhere in a class hierarchy and reads or writes them on an object,
 * forcing access first so that private fields work too. getFromField and setToField both rely on
 * findGlobally, which walks from the object's runtime class up through its superclasses.
 * getFieldAll collects every declared field along the same chain.
 */
package com.selderix.corelib.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtil {

    /**
     * 在类及其父类中查找指定名称的变量
     *
     * @param cls       开始查找的类
     * @param fieldName 变量名称
     */
    public static Field findGlobally(Class<?> cls, String fieldName) throws Exception {
        Field targetField;
        try {
            // Only fields declared directly on cls are seen here, and inherited ones are reached
            // through the recursion in the catch below. When the name exists on several levels,
            // the lowest class wins.
            targetField = cls.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            //这里捕获到异常之后，执行 findGlobally(superClass, fieldName);
            // 其实就是从父类中继续找该字段，如果没找到，就继续从父类的父类中查找...直到Object类
            // Object类的getSuperclass()方法返回null，从而退出递归
            Class<?> superClass = cls.getSuperclass();
            if (superClass != null) {
                targetField = findGlobally(superClass, fieldName);
            } else {
                throw e;
            }
        }
        return targetField;
    }

    /**
     * 根据变量名称从对象获取变量值
     *
     * @param o         需要获取变量值的对象实例
     * @param fieldName 需要获取的变量名
     */
    public static Object getFromField(Object o, String fieldName) throws Exception {
        Field field = findGlobally(o.getClass(), fieldName);
        field.setAccessible(true);
        return field.get(o);
    }

    /**
     * 设置对象实例中指定变量名称的变量值
     *
     * @param obj       需要设置变量值的对象实例
     * @param fieldName 需要设置变量值的对象实例变量名称
     * @param value     需要设置的值
     */
    public static void setToField(Object obj, String fieldName, final Object value) throws Exception {
        Field field = findGlobally(obj.getClass(), fieldName);
        field.setAccessible(true);
        field.set(obj, value);
    }

    /**
     * 获取对象实例全部的变量Field
     *
     * @param clz 需要获取的变量的对象
     */
    public static List<Field> getFieldAll(Class<?> clz) throws Exception {
        List<Field> list = new ArrayList<>();
        do {
            // Fields of the starting class come first, then each superclass in turn, so a field
            // hidden by a same-named subclass field appears twice in the list.
            Field[] fields = clz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                list.add(fields[i]);
            }
            clz = clz.getSuperclass();
        } while (clz != null);
        return list;
    }


}
