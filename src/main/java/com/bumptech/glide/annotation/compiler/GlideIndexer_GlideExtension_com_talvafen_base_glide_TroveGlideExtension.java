package com.bumptech.glide.annotation.compiler;

/**
 * Stands in for the GlideIndexer class that glide generates for TroveGlideExtension.
 */
public class GlideIndexer_GlideExtension_com_talvafen_base_glide_TroveGlideExtension {

}
