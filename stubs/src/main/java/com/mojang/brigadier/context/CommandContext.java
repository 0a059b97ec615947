// Stand-in for Brigadier's CommandContext: the command being run.
package com.mojang.brigadier.context;

public class CommandContext<S> {
}
