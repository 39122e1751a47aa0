package com.talvafen.utils;

import androidx.core.content.FileProvider;

/**
 * App-specific subclass of {@link androidx.core.content.FileProvider}.
 */
public class TroveShareFileProvider extends FileProvider {
}
