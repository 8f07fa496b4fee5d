/*
 * True only when the build's flavor constant is exactly "cn".
 */
package com.bytedance.ttgame.framework.module.util

import app.channel.account.ChannelBuildConfig

fun isCnFlavor(): Boolean = ChannelBuildConfig.FLAVOR == "cn"
