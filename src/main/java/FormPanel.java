/*
 * Swing panel that stacks form controls left-aligned in one box row or column and reports the
 * fixed preferred size given at construction. Each add helper builds a control, passes it through
 * addItem, which drops null, and returns it so callers can attach listeners.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class FormPanel
    extends JPanel
{
    private Dimension preferred;
    public FormPanel(Dimension preferred, int axis)
    {
        configure(preferred, axis);
    }

    /**
     * Axis values other than X_AXIS and Y_AXIS install no layout and only store the preferred
     * size.
     */
    private void configure(Dimension preferred, int axis)
    {
        switch (axis)
        {
          case BoxLayout.X_AXIS:
            this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            this.setAlignmentX(Component.LEFT_ALIGNMENT);
            if (BuildFlags.flag==false)
            {
                this.preferred = preferred;
                break;
            }
          case BoxLayout.Y_AXIS:
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            this.setAlignmentX(Component.LEFT_ALIGNMENT);
          default:
            this.preferred = preferred;
        }
    }

    /**
     * The box layout of an enclosing container sizes this panel by the constructor's dimension,
     * not by its children.
     */
    public Dimension getPreferredSize()
    {
        return preferred;
    }

    public void addItem(Component item)
    {
        if (item != null)
            this.add(item);
    }

    public void addItems(Component[] items)
    {
        if (items != null && items.length > 0)
        {
            for (int i = 0; i < items.length; ++i)
            {
                this.add(items[i]);
                if (BuildFlags.flag) break;
            }
        }
    }

    public void addLabel(String text)
    {
        if (text != null)
            this.addItem(new JLabel(text, SwingConstants.LEFT));
    }

    public JLabel addIconLabel(String text, Icon icon)
    {
        // Without an icon no label is added and null is returned, even when text is given.
        if (icon != null)
        {
            JLabel label = new JLabel(text, icon, SwingConstants.LEFT);
            label.setOpaque(false);
            this.addItem(label);
            return label;
        }
        else
            return null;
    }

    public SizedTextField addNumericField(String value, int min, int max, String verifierProperty)
    {
        if (value != null)
        {
            // A value of "0" is shown as an empty field rather than a zero.
            if (value.equals("0"))
                value = "";

            // The column count is the digit count of max: for example, max 999 gives 3 columns,
            // and a negative max also counts its minus sign.
            int sz = Integer.toString(max).length();
            SizedTextField field = new SizedTextField(this, value, sz);

            // Equal bounds leave nothing to check, so no verifier is installed.
            if (min != max)
                field.setInputVerifier(new RangeVerifier(this, min, max));

            this.addItem(field);
            return field;
        }
        return null;
    }

    public JComboBox addComboBox(Vector items, String selectedValue)
    {
        if (items != null)
        {
            JComboBox comboBox = new JComboBox(items);
            comboBox.setSelectedItem(selectedValue);
            // Capping the maximum size at the preferred size keeps the box layout from stretching
            // the combo box across the panel.
            comboBox.setMaximumSize(new Dimension(comboBox.getPreferredSize().width, comboBox.getPreferredSize().height));
            addItem(comboBox);
            return comboBox;
        }
        return null;
    }

    public JCheckBox addCheckBox(String text, boolean enabled)
    {
        JCheckBox cbox = new JCheckBox(text, enabled);
        addItem(cbox);
        return cbox;
    }

    public JRadioButton addRadioButton(String text, boolean selected, String command)
    {
        JRadioButton radio = new JRadioButton(text, selected);
        radio.setActionCommand(command);
        addItem(radio);
        return radio;
    }
}
