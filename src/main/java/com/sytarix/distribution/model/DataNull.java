package com.sytarix.distribution.model;

/**
 * Data of the calls whose success carries nothing to read.
 */
public class DataNull
{
}
