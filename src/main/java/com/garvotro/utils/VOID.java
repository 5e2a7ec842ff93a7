package com.garvotro.utils;

/**
 * Placeholder type argument for generics that need no data.
 */
public final class VOID {
}
