package com.teldatia.jsonmapped;

import java.util.ArrayList;

/**
 * A program the user can pick from, made of modules of goals and skills.
 */
public class ProgramTemplate {
    public String name;
    public ArrayList<ProgramModule> modules;
}
