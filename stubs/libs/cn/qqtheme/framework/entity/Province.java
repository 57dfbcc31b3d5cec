// Stand-in for AndroidPicker (cn.qqtheme.framework): Province, used only as a type.
package cn.qqtheme.framework.entity;

public class Province {
}
