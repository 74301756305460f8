/*
 * Asks a yes-or-no question in a small dialog and keeps the answer in isOk. The constructor
 * builds, packs, centres and shows the dialog itself. When modal, setVisible holds the caller
 * until Yes, No or the window's close disposes it, so isOk can be read as soon as the constructor
 * returns.
 */
package soltevel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Yes/No question. A modal MsgBox returns from its constructor once answered; isOk is true only
 * for Yes.
 */
public class MsgBox extends JDialog {
    /**
     * Only the Yes listener sets this, so closing the window or pressing No leaves it false.
     */
    public boolean isOk = false;

    public MsgBox(Frame owner, String question, boolean modal) {
        super(owner, "Soltevel", modal);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JTextArea txtQuestion = new JTextArea(question, 3, 30);
        txtQuestion.setLineWrap(true);
        txtQuestion.setWrapStyleWord(true);
        txtQuestion.setEditable(false);
        txtQuestion.setFocusable(false);
        txtQuestion.setOpaque(false);
        getContentPane().add(txtQuestion, BorderLayout.CENTER);

        JButton butYes = new JButton("Yes");
        JButton butNo = new JButton("No");
        butYes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isOk = true;
                dispose();
            }
        });
        butNo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(butYes);
        buttons.add(butNo);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
        // Last step, because for a modal dialog this call returns only after dispose.
        setVisible(true);
    }
}
