package com.tencent.bugly.proguard

typealias p_2 = p
