package cylanor.chase.employee.activities

import androidx.appcompat.app.AppCompatActivity

class OfflineEmployeesActivity : AppCompatActivity() {}
