package com.belrozo.videobox.mainboard

/** The native main board a process's modules are built on. */
interface IMainBoard
