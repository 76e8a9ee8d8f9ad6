package com.obderel.cae.smartNetwork.qoe;

/*
 * Cellular quality of experience parameters.
 */
public class CellularQoEParam {

}
