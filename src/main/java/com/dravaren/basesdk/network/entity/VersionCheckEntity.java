package com.dravaren.basesdk.network.entity;

import java.io.Serializable;

/**
 * 版本检测结果，原样交给调用方
 */
public class VersionCheckEntity implements Serializable {
}
