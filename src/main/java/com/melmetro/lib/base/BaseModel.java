package com.melmetro.lib.base;

/**
 * 类描述：MVP 的 Model 标记接口
 */
public interface BaseModel {
}
