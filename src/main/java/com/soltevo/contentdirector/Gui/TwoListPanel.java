/*
 * Abstract Swing panel that lets a user move items between an "available" list and a "visible"
 * list, with the subclass supplying item order, display strings, write-access checks and change
 * notification. Two Vectors hold the real items, and each JList shows the strings that
 * vectorToStringArray builds from its Vector, so a list row index is used directly as a Vector
 * index. setVectors loads the data, but the lists show it only after enableLists(true), a move or
 * addItem refreshes them. Each move copies the selected items, sorts, removes them by descending
 * index, refreshes both lists, then calls adjustButtons and enableButtons.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 **********************************************************************************************************************************
 * Provides a frame with two lists side-by-side, with methods to traverse between the lists.
 **********************************************************************************************************************************
 */
public abstract
class         TwoListPanel
    extends   WXGriddedPanel
    implements ITwoListContainer
{
    /**
     * Row i of each JList must stay element i of its matching Vector, so every change to a Vector
     * is followed by setListData from that same Vector.
     */
    private JList         m_jListAvailable      = new JList();           ///< lists side by side with traversing buttons
    private JList         m_jListVisible        = new JList();           ///< lists side by side with traversing buttons
    private JButton       m_jButtonAddItem      = new JButton();
    private JButton       m_jButtonRemoveItem   = new JButton();
    private JButton       m_jButtonNewItem      = new JButton();
    private JButton       m_jButtonDeleteItem   = new JButton();
    private JButton       m_jButtonModifyItem   = new JButton();
    private JLabel        m_jVisibleLabel       = new JLabel("");        ///< labels the visible list
    private JLabel        m_jAvailableLabel     = new JLabel("");        ///< labels the available list
    private Vector        m_vAvailable          = new Vector();          ///< list items that can be made visible
    /**
     * setVectors stores the caller's Vector itself, so sorting, moves and removeAllItems change
     * the caller's Vector too, and getVisibleVector hands back this same object.
     */
    private Vector        m_vVisible            = new Vector();          ///< visible list items

    /**
     * Given to both lists by enableLists(false) so they look empty while the backing Vectors keep
     * their items.
     */
    final Vector emptyVec = new Vector();

    /**
     * Only this mode adds the New, Modify and Delete buttons; any other value, ADD_REMOVE
     * included, gives Add and Remove only.
     */
    public final static int ADD_REMOVE_NEW_MODIFY_DELETE = 1;
    public final static int ADD_REMOVE = 2;

    /**
     * Creates a new list panel.
     */
    public TwoListPanel(Border border, Dimension size, int listMode)
    {
        // A null border leaves the panel's default border in place.
        if (border != null)
            setBorder(border);

        setInset(new Insets(10, 10, 10, 10));
        setMaximumSize(size);
        setMinimumSize(size);
        setPreferredSize(size);

        Dimension listSize = new Dimension((size.width / 2 - 40), (size.height - 50));

        // Multiple selection lets one Add or Remove click move several rows at once.
        m_jListAvailable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_jListVisible.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        JScrollPane availableListScroll = new JScrollPane(m_jListAvailable);
        JScrollPane visibleListScroll   = new JScrollPane(m_jListVisible);

        availableListScroll.setMinimumSize(new Dimension(150, 200));
        visibleListScroll.setMinimumSize(new Dimension(150, 200));

        addFilledComponent(m_jAvailableLabel,  0, 0, 2);
        addFilledComponent(m_jVisibleLabel,    0, 2, 2);

        addFilledComponent(availableListScroll, 1,0,1,6,1);
        addFilledComponent(visibleListScroll,  1,2,1,6,1);

        m_jButtonAddItem.setText("Add>>");
        m_jButtonRemoveItem.setText("<<Remove");

        m_jButtonAddItem.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { jButtonAddItem_actionPerformed(e); } });
        m_jButtonRemoveItem.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { jButtonRemoveItem_actionPerformed(e); } });
        // Every selection change re-runs enableButtons, so the button states always follow the
        // current selection in both lists.
        m_jListAvailable.addListSelectionListener(new ListSelectionListener() { public void valueChanged(ListSelectionEvent e) { enableButtons(); } });
        m_jListVisible.addListSelectionListener(new ListSelectionListener() { public void valueChanged(ListSelectionEvent e) { enableButtons(); } });

        /* Add buttons */

        setInset(new Insets(2, 5, 2, 5));

        addFixedButtonComponent(m_jButtonAddItem,      1, 1, 1, 1, 2);
        addFixedButtonComponent(m_jButtonRemoveItem,   2, 1, 1, 1, 2);

        if (listMode == ADD_REMOVE_NEW_MODIFY_DELETE) {
            m_jButtonNewItem.setText("New...");
            m_jButtonModifyItem.setText("Modify...");
            m_jButtonDeleteItem.setText("Delete...");
    
            // The larger top inset sets New apart from Add and Remove, and the inset is reset
            // before Modify and Delete are added.
            setInset(new Insets(20, 5, 2, 5));
            addFixedButtonComponent(m_jButtonNewItem,      3, 1, 1, 1, 2);
            setInset(new Insets(2, 5, 2, 5));
            addFixedButtonComponent(m_jButtonModifyItem,   4, 1, 1, 1, 2);
            addFixedButtonComponent(m_jButtonDeleteItem,   5, 1, 1, 1, 2);

            m_jButtonNewItem.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { jButtonNewItem_actionPerformed(e); } });
            m_jButtonModifyItem.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { jButtonModifyItem_actionPerformed(e); } });
            m_jButtonDeleteItem.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { jButtonDeleteItem_actionPerformed(e); } });
        }

    } /* end TwoListPanel() */

    /**
     * Sets the title for the available list.
     *
     * @param pLabel new label
     */
    void setAvailableLabel(String pLabel)
    {
        m_jAvailableLabel.setText(pLabel);
    } /* end setAvailableLabel() */

    /**
     * Sets the title for the visible list.
     *
     * @param pLabel new label
     */
    void setVisibleLabel(String pLabel)
    {
        m_jVisibleLabel.setText(pLabel);
    } /* end setVisibleLabel() */

    /**
     * Sets the lists' items.
     *
     * @param pAll items to choose from
     * @param pVisible items already in the visible list
     */
    void setVectors(Vector pAll, Vector pVisible)
    {
        // Available list should not contain items visible.

        Vector newAvailable = new Vector();
        // Keeps each item of pAll that no pVisible item matches by compareTo == 0; e.g. pAll
        // [A,B,C] with pVisible [B] gives available [A,C]. Items in pVisible that are not in pAll
        // still stay visible.
        for (int i = 0; i < pAll.size(); i++)
        {
            boolean foundIt = false;
            Object secondObject = pAll.get(i);
            for (int j= 0; j < pVisible.size(); j++)
            {
                Object firstObject = pVisible.get(j);
                if (compareTo(secondObject, firstObject) == 0)
                {
                    foundIt = true;
                    break;
                }
            }
            if (!foundIt)
                newAvailable.add(secondObject);
        }
        m_vAvailable = newAvailable;
        m_vVisible   = pVisible;

        // Both Vectors are sorted with the same comparator so that list order, and so row indices,
        // come from compareTo.
        sortVector(m_vAvailable);
        sortVector(m_vVisible);
    } /* end setVectors() */


    /**
     * Selects, in both lists, every row whose item compares equal to an item in pItems. The
     * indices index the Vectors, so the lists must already be showing the current Vectors.
     */
    public void setSelectedItems(Vector pItems)
    {
        //
        // Unselect all existing selected objects.
        //
        m_jListAvailable.clearSelection();
        m_jListVisible.clearSelection();

        int[] availableIndices = getSameItemIndices(pItems,m_vAvailable);
        int[] visibleIndices   = getSameItemIndices(pItems,m_vVisible);

        m_jListAvailable.setSelectedIndices(availableIndices);
        m_jListVisible.setSelectedIndices(visibleIndices);
        //
        // Scroll so the last selected item is visible.
        //
        if (availableIndices.length > 0) {
            // The indices follow the order of pItems, so this scrolls to the row of the last
            // matched pItems entry, not always to the lowest row.
            m_jListAvailable.ensureIndexIsVisible(availableIndices[availableIndices.length - 1]);
        }
        if (visibleIndices.length > 0) {
            m_jListVisible.ensureIndexIsVisible(visibleIndices[visibleIndices.length - 1]);
        }

    }

    /**
     * For each entry of pSelectItemsList, records the index of the first entry in pItems that
     * compares equal and skips entries with no match; e.g. [C,X,A] against [A,B,C] gives [2,0].
     */
    private int[] getSameItemIndices(Vector pSelectItemsList , Vector pItems)
    {
        Vector selectItemsListIndices = new Vector();
        for (int i=0; i < pSelectItemsList.size(); i++)
        {
            Object firstObject = pSelectItemsList.get(i);
            for (int l = 0; l < pItems.size(); l++)
            {
                Object secondObject = pItems.get(l);
                if (compareTo(firstObject, secondObject)  == 0)
                {
                    selectItemsListIndices.add(new Integer(l));
                    break;
                }
            }
        }
        //
        // Build the index array of the matching items.
        //
        int[] selectedIndexArray = new int[selectItemsListIndices.size()];
        for (int i=0; i < selectItemsListIndices.size(); i++)
            selectedIndexArray[i] = ((Integer)selectItemsListIndices.get(i)).intValue();

        return selectedIndexArray;
    }

    /**
     *  The following methods are overridden in the calling dialog.
     */
    public void jButtonNewItem_actionPerformed(ActionEvent e)    {}
    /**
     * The empty defaults make New, Modify and Delete do nothing unless a subclass overrides them.
     */
    public void jButtonDeleteItem_actionPerformed(ActionEvent e) {}
    public void jButtonModifyItem_actionPerformed(ActionEvent e) {}

    public void disableNewButton()
    {
        m_jButtonNewItem.setEnabled(false);
    }

    protected void jButtonAddItem_actionPerformed(ActionEvent e)
    {
        // getSelectedIndices returns the rows in ascending order, which the removal loop below
        // depends on.
        int[] selectedIndexes = m_jListAvailable.getSelectedIndices();

        if (selectedIndexes.length == 0)
        {
            // Button probably mis-enabled if we get here.
            return;
        }

        for (int i=0; i < selectedIndexes.length; i++)
        {
            // All items are copied before any are removed, so the selected indices still point at
            // the right elements.
            m_vVisible.addElement ( m_vAvailable.elementAt(selectedIndexes[i]) );
        }

        sortVector(m_vVisible);

        // Removing from the highest index down keeps the lower indices valid; with [1,3] on
        // [A,B,C,D], removing 3 then 1 leaves [A,C], while going upward would remove B and then
        // fail on index 3.
        for (int i=(selectedIndexes.length-1); i >= 0 ; i--)
        {
            m_vAvailable.removeElementAt ( selectedIndexes[i] );
        }

        m_jListAvailable.setListData(vectorToStringArray(m_vAvailable));
        m_jListVisible.setListData(vectorToStringArray(m_vVisible));

        // setListData clears the selection, so adjustButtons selects row 0 of each non-empty list
        // and calls notifyListsChanged.
        adjustButtons();

        int selectedIndex = 0;

        if (selectedIndexes[0] > 0)
        {
            selectedIndex = selectedIndexes[0] - 1;
        }

        // Drops the row-0 selection that adjustButtons just made in the available list, so
        // enableButtons then disables Add, while the visible list keeps its row 0.
        m_jListAvailable.clearSelection();
        enableButtons();

    }

    /**
     * Adds an item to the available items list.
     *
     * @param pObject item to add
     */
    public void addItem(Object pObject)
    {
        // Only the available list is refreshed, and notifyListsChanged is not called here.
        m_vAvailable.addElement(pObject);
        sortVector(m_vAvailable);
        m_jListAvailable.setListData(vectorToStringArray(m_vAvailable));

    }

    protected void jButtonRemoveItem_actionPerformed(ActionEvent e)
    {
        // Mirrors the Add handler, moving items from visible back to available with the same copy,
        // sort and descending-removal order.
        int[] selectedIndexes = m_jListVisible.getSelectedIndices();

        if (selectedIndexes.length == 0)
        {
            // Button probably mis-enabled if we get here.
            return;
        }

        for (int i=0; i < selectedIndexes.length; i++)
        {
            m_vAvailable.addElement ( m_vVisible.elementAt(selectedIndexes[i]) );
        }

        sortVector(m_vAvailable);

        for (int i=(selectedIndexes.length-1); i >= 0 ; i--)
        {
            m_vVisible.removeElementAt ( selectedIndexes[i] );
        }

        m_jListAvailable.setListData(vectorToStringArray(m_vAvailable));
        m_jListVisible.setListData(vectorToStringArray(m_vVisible));

        adjustButtons();

        // Only the visible selection is cleared, so the available list keeps the row 0 that
        // adjustButtons selected.
        m_jListVisible.clearSelection();
        enableButtons();

    } /* end jButtonRemoveItem_actionPerformed() */

    /**
     * Moves all visible items back to the available list.
     */
    public void removeAllItems()
    {
        for (int i=0; i < m_vVisible.size(); i++)
        {
            m_vAvailable.addElement( m_vVisible.elementAt(i) );
        }

        sortVector(m_vAvailable);
        // Emptied after copying, and since m_vVisible can be the caller's Vector from setVectors,
        // that Vector is emptied too.
        m_vVisible.removeAllElements();

        m_jListAvailable.setListData(vectorToStringArray(m_vAvailable));
        m_jListVisible.setListData(vectorToStringArray(m_vVisible));

        adjustButtons();
        enableButtons();

    } /* end removeAllItems() */


    public void deleteSelectedAvailableItems()
    {
        int[] selectedIndexes    = m_jListAvailable.getSelectedIndices();

        for (int i = 0; i < selectedIndexes.length; i++)
        {
            // Indices are ascending and each removal shifts later items down by one, hence "- i";
            // with [1,3] on [A,B,C,D], B goes, then index 2 removes D, leaving [A,C]. The items
            // are dropped, not moved to the visible list.
            m_vAvailable.removeElementAt(selectedIndexes[i] - i);
        }

        m_jListAvailable.setListData(vectorToStringArray(m_vAvailable));
        m_jListAvailable.clearSelection();
        enableButtons();
    }

    public void deleteSelectedAvailableItem()
    {
        // getSelectedIndex gives the smallest selected row, or -1 when nothing is selected.
        int selectedIndex    = m_jListAvailable.getSelectedIndex();

        if (selectedIndex < 0) return;

        m_vAvailable.removeElementAt(selectedIndex);
        m_jListAvailable.setListData(vectorToStringArray(m_vAvailable));
        m_jListAvailable.clearSelection();
        enableButtons();
    } /* end deleteSelectedAvailableItem() */

    public Vector getSelectedAvailableItems()
    {
        Vector selectedItems = new Vector();

        int[] selectedIndices    = m_jListAvailable.getSelectedIndices();

        for (int i = 0; i < selectedIndices.length; i++)
        {
            // Maps list rows back to items through m_vAvailable, which relies on the list showing
            // that Vector.
            selectedItems.add(m_vAvailable.get(selectedIndices[i]));
        }

        return selectedItems;
    }

    public Object getSelectedAvailableItem()
    {
        int selectedIndex    = m_jListAvailable.getSelectedIndex();

        // Returns null when nothing is selected or there are no available items; otherwise the
        // item at the smallest selected row.
        if ((selectedIndex < 0) || (m_vAvailable.isEmpty())) return null;

        return m_vAvailable.get(selectedIndex);

    }

    private void adjustButtons()
    {
        // Checks the size of the displayed model rather than the Vector, so lists blanked by
        // enableLists(false) count as empty.
        if (m_jListAvailable.getModel().getSize() > 0)
        {
            if (m_jListAvailable.getSelectedIndices().length == 0)
            {
                m_jListAvailable.setSelectedIndex(0);
            }
            m_jButtonAddItem.setEnabled(true);
        }
        else
        {
            m_jButtonAddItem.setEnabled(false);
        }

        if (m_jListVisible.getModel().getSize() > 0)
        {
            m_jButtonRemoveItem.setEnabled(true);

            if (m_jListVisible.getSelectedIndices().length == 0)
            {
                m_jListVisible.setSelectedIndex(0);
            }
        }
        else
        {
            m_jButtonRemoveItem.setEnabled(false);
        }

        // Each move, removeAllItems and enableLists(true) reaches this call, so the subclass hears
        // of every refresh made through adjustButtons.
        notifyListsChanged(this);

        return;

    } /* end adjustButtons() */

    public void enableButtons()
    {
        // Modify and Delete depend on the write access of a single item, the smallest selected
        // row, even when several rows are selected.
        boolean enableDeleteAndModifyButtons = false;

        if (!m_jListAvailable.isSelectionEmpty())
        {
            int selectedIndex = m_jListAvailable.getSelectedIndex();
            if (selectedIndex >= 0)
            {
                // Guards against a selected row beyond the end of m_vAvailable.
                if (m_vAvailable.size() > selectedIndex)
                {
                    enableDeleteAndModifyButtons = hasWriteAccess(m_vAvailable.elementAt(selectedIndex));
                }
            }
        }
        m_jButtonDeleteItem.setEnabled(enableDeleteAndModifyButtons);
        m_jButtonModifyItem.setEnabled(enableDeleteAndModifyButtons);
        // Add and Remove are set from the selection alone, replacing whatever adjustButtons set
        // from the list sizes.
        m_jButtonAddItem.setEnabled(!m_jListAvailable.isSelectionEmpty());
        //If nothing is selected in the visible list, disallow clicking on "Remove".
        m_jButtonRemoveItem.setEnabled(!m_jListVisible.isSelectionEmpty());
    }

    public void enableLists(boolean enabled)
    {
        m_jListAvailable.setEnabled(enabled);
        m_jListVisible.setEnabled(enabled);

        // Disabling blanks both lists and turns off Add, Remove and the labels, but leaves the
        // Vectors and the New, Modify and Delete buttons as they are.
        if (!enabled)
        {
            m_jButtonAddItem.setEnabled(enabled);
            m_jButtonRemoveItem.setEnabled(enabled);

            m_jAvailableLabel.setEnabled(enabled);
            m_jVisibleLabel.setEnabled(enabled);

            m_jListVisible.setListData(emptyVec);
            m_jListAvailable.setListData(emptyVec);
        }
        else
        {
            // Re-enabling rebuilds both lists from the Vectors, selects row 0 of each non-empty
            // list, and then runs adjustButtons.
            m_jListVisible.setListData(vectorToStringArray(m_vVisible));
            m_jListAvailable.setListData(vectorToStringArray(m_vAvailable));

            if (!m_vVisible.isEmpty())
            {
                m_jListVisible.setSelectedIndex(0);
            }

            if (!m_vAvailable.isEmpty())
            {
                m_jListAvailable.setSelectedIndex(0);
            }

            m_jAvailableLabel.setEnabled(true);
            m_jVisibleLabel.setEnabled(true);
            adjustButtons();
        }
    } /* end enableLists() */

    /**
     * Assigns next-focusable components
     *
     */
    public void fixFocusTraversal(JComponent pComponent)
    {
        m_jButtonAddItem.setNextFocusableComponent(m_jButtonRemoveItem);
        m_jListVisible.setNextFocusableComponent(pComponent);

    }


    /**
     * Sorts the vector in place using the derived class's compareTo().
     *
     * @param v vector to sort
     */
    public void sortVector(Vector v)
    {
        // Sorts a copy with the subclass's compareTo, then refills the same Vector object, so
        // anyone holding a reference to it sees the new order; Arrays.sort on objects is stable,
        // so equal items keep their relative order.
        Object[] lols = v.toArray();

        Arrays.sort (lols, new Comparator()
        {
            public int compare (Object first, Object second)
            {
                return compareTo(first, second);
            }
        });

        v.removeAllElements();

        for (int i = 0; i < lols.length; i++)
        {
            v.addElement(lols[i]);
        }

    } /* end sortVector() */


    /**
     * Returns the current displayed items for the visible items.
     *
     * @return Vector of visible items
     */
    public Vector getVisibleVector()
    {
        // Returns the live Vector, not a copy; changes made through it alter the panel's state but
        // reach the list only at the next refresh.
        return m_vVisible;
    } /* end getVisibleVector() */

    // ----------------------------------------------------//
    //            - Abstract Functions -                       //
    // ----------------------------------------------------//

    public abstract boolean hasWriteAccess(Object pObject);
    /**
     * A result of 0 marks two items as the same, which drives the filtering in setVectors and the
     * matching in setSelectedItems as well as sort order.
     */
    public abstract int     compareTo(Object firstObject, Object secondObject);
    /**
     * vectorToStringArray must return one string per element, in the same order, because list rows
     * are used as Vector indices.
     */
    public abstract void    notifyListsChanged(TwoListPanel pList);

    /**
     *  Converts the vector's items to the strings shown in a list.
     */
    public abstract String[] vectorToStringArray(Vector v);

} /* TwoListPanel */
