package com.pelredor.fastlibrary.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 生成 GlideApp
 */
@GlideModule
public final class FastGlideModule extends AppGlideModule {
}
