package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Stand-in for TakePhoto 4.0.x's InvokeListener (com.jph.takephoto, not served by any registry):
 * asked before each TakePhoto call whether its permissions allow it to run now.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
