package com.soltevo.contentdirector.Gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a table cell as an open-folder button when it is selected and
 * focused, otherwise as a closed-folder button.
 */
class MyButtonTableCellRenderer implements TableCellRenderer {
    /**
     * Both icons are loaded once per renderer from paths relative to this class, and one button is
     * reused for every cell.
     */
    ImageIcon openIcon = new ImageIcon(getClass().getResource("images/foldopen.gif"));

    JButton openButton = new JButton(openIcon);
    
    ImageIcon closeIcon = new ImageIcon(getClass().getResource("images/foldclose.gif"));
    
    JButton closeButton = new JButton(closeIcon);

    
    public Component getTableCellRendererComponent(JTable table,
                           Object value, boolean isSelected, boolean hasFocus,
                           int row, int column)
    {
        // A cell shows the open folder only when it is both selected and focused; a selected but
        // unfocused cell still shows the closed one.
        if (hasFocus && isSelected) {
            return openButton;
        }
        
        return closeButton;
    }
}
