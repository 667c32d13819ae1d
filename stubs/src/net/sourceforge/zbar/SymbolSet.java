// Stand-in for ZBar's SymbolSet (native library, not served): the codes one scan found.
package net.sourceforge.zbar;

import java.util.Iterator;
import java.util.List;

/**
 * Only iterable here. ZBar's SymbolSet is a collection with size().
 */
public class SymbolSet implements Iterable<Symbol> {

    private final List<Symbol> mSymbols;

    SymbolSet(List<Symbol> symbols) {
        mSymbols = symbols;
    }

    @Override
    public Iterator<Symbol> iterator() {
        return mSymbols.iterator();
    }
}
