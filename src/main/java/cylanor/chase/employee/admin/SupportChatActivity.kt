package cylanor.chase.employee.admin

import androidx.appcompat.app.AppCompatActivity

class SupportChatActivity : AppCompatActivity() {}
