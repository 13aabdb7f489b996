package com.teldatia.jsonmapped;

import java.util.ArrayList;

/**
 * The goals and skills of a program module. Each part carries its own checked flag.
 */
public class ProgramModule {
    public String name;
    public ArrayList<ProgramPart> goals;
    public ArrayList<ProgramPart> skills;

    public static class ProgramPart {
        public String name;
        public String description;
        public boolean checked;
    }
}
